/*
 * Binds a tv_card_program_small layout with a ConstraintLayout root to three images, three text
 * views and an untyped overlay view. Unlike the other bindings with ConstraintLayout roots, it
 * exposes the root only through getRoot and not as a separate field. bind resolves the seven
 * children in a fixed order and throws on the first one missing. The inflate overloads inflate the
 * layout and pass the root to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardProgramSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView txtFlag;

  @NonNull
  public final TextView txtFreeFlag;

  @NonNull
  public final TextView txtProgramDescription;

  /**
   * Typed as View, so any view carrying the viewOverlay id is accepted without a cast.
   */
  @NonNull
  public final View viewOverlay;

  private TvCardProgramSmallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLock,
      @NonNull ImageView imgMain, @NonNull ImageView imgTitle, @NonNull TextView txtFlag,
      @NonNull TextView txtFreeFlag, @NonNull TextView txtProgramDescription,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgMain = imgMain;
    this.imgTitle = imgTitle;
    this.txtFlag = txtFlag;
    this.txtFreeFlag = txtFreeFlag;
    this.txtProgramDescription = txtProgramDescription;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardProgramSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardProgramSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters. It must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.tv_card_program_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardProgramSmallBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The order imgLock, imgMain, imgTitle, txtFlag, txtFreeFlag, txtProgramDescription,
      // viewOverlay decides the reported id. If imgLock and viewOverlay are both missing, imgLock
      // is named.
      id = R.id.imgLock;
      ImageView imgLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.txtFlag;
      TextView txtFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFlag == null) {
        break missingId;
      }

      id = R.id.txtFreeFlag;
      TextView txtFreeFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFreeFlag == null) {
        break missingId;
      }

      id = R.id.txtProgramDescription;
      TextView txtProgramDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProgramDescription == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      // No cast, matching the View-typed field.
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A non-ConstraintLayout root then
      // throws ClassCastException instead of the missing-view error.
      return new TvCardProgramSmallBinding((ConstraintLayout) rootView, imgLock, imgMain, imgTitle,
          txtFlag, txtFreeFlag, txtProgramDescription, viewOverlay);
    }
    // At this point id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
