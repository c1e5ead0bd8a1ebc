/*
 * Wraps the TV popup layout, whose root is a FrameLayout, exposing two action buttons, a
 * background image, a title and a subtitle. inflate creates the tree and passes it to bind, which
 * resolves the five children by id one after another and builds a holder of final references. The
 * first missing child ends the lookup with a NullPointerException naming it, and views after it
 * are not searched.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPrimaryAction;

  @NonNull
  public final Button btnSecondaryAction;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private TvFragmentPopupBinding(@NonNull FrameLayout rootView, @NonNull Button btnPrimaryAction,
      @NonNull Button btnSecondaryAction, @NonNull ImageView imgBackground,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.imgBackground = imgBackground;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is a FrameLayout here, so the cast in bind requires this layout to keep a
    // FrameLayout root.
    View root = inflater.inflate(R.layout.tv_fragment_popup, parent, false);
    if (attachToParent) {
      // Runs only after inflation succeeded, so the view is added once. A null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrimaryAction;
      Button btnPrimaryAction = ViewBindings.findChildViewById(rootView, R.id.btnPrimaryAction);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnSecondaryAction;
      Button btnSecondaryAction = ViewBindings.findChildViewById(rootView, R.id.btnSecondaryAction);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txtSubtitle);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      return new TvFragmentPopupBinding((FrameLayout) rootView, btnPrimaryAction,
          btnSecondaryAction, imgBackground, txtSubtitle, txtTitle);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form. For example, a
    // missing txtSubtitle gives "<package>:id/txtSubtitle", after btnPrimaryAction,
    // btnSecondaryAction and imgBackground were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
