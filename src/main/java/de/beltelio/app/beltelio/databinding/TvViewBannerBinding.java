/*
 * Binds the tv_view_banner layout: a ConstraintLayout root with a background image and two
 * MaterialTextView parts. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the three IDs in order and stores the typed views with the root; a missing ID ends in a
 * NullPointerException naming it. The text views are held as MaterialTextView, so the layout must
 * use that class or a subclass for the casts in bind to succeed.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvViewBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final MaterialTextView txtPart1;

  @NonNull
  public final MaterialTextView txtPart2;

  private TvViewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBackground, @NonNull MaterialTextView txtPart1,
      @NonNull MaterialTextView txtPart2) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.txtPart1 = txtPart1;
    this.txtPart2 = txtPart2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false keeps the returned view as the root for bind. The addView
    // below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvViewBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // Order is imgBackground, txtPart1, txtPart2. For example, a tree lacking only txtPart2 leaves
    // id at R.id.txtPart2.
    missingId: {
      id = R.id.imgBackground;
      AppCompatImageView imgBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.txtPart1;
      MaterialTextView txtPart1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPart1 == null) {
        break missingId;
      }

      id = R.id.txtPart2;
      MaterialTextView txtPart2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPart2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast means a tree with a different root class fails here instead of
      // at lookup.
      return new TvViewBannerBinding((ConstraintLayout) rootView, imgBackground, txtPart1,
          txtPart2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
