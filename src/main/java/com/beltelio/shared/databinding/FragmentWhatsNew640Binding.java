/*
 * Binds the fragment_whats_new_640 layout, a ConstraintLayout root, to typed fields. These are a
 * guideline, an image, title and description text views, and two views that some variants of the
 * layout omit. Both inflate overloads pass the inflated root to bind. bind demands the four
 * required children in turn and throws a NullPointerException naming the first it cannot find. It
 * then looks up the two optional views without any check and stores null for each one that is
 * absent.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class FragmentWhatsNew640Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Null when the bound layout has no view with this ID; read it only after a null check.
   */
  @Nullable
  public final View viewEdges;

  @Nullable
  public final View viewPadding;

  private FragmentWhatsNew640Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imgView, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle, @Nullable View viewEdges, @Nullable View viewPadding) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgView = imgView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.viewEdges = viewEdges;
    this.viewPadding = viewPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNew640Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNew640Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's ConstraintLayout root; parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_whats_new_640, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNew640Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before each required lookup, so a break leaves it at the child that was not found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Optional views, present only in some layout variants.
      View viewEdges = ViewBindings.findChildViewById(rootView, R.id.viewEdges);

      // Like viewEdges, this lookup leaves id unchanged and has no break, so a missing viewPadding
      // becomes a null field instead of an exception.
      View viewPadding = ViewBindings.findChildViewById(rootView, R.id.viewPadding);

      return new FragmentWhatsNew640Binding((ConstraintLayout) rootView, guideline, imgView,
          txtDescription, txtTitle, viewEdges, viewPadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
