/*
 * Binds the tv_extended_title_view layout: a ConstraintLayout root with two ImageViews, a Leanback
 * SearchOrbView and a title TextView. inflate builds the tree and calls bind, which looks up each
 * child by ID in field order and returns a holder. Callers reach the root through getRoot.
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
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvExtendedTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ImageView imgSecond;

  /**
   * Held as a SearchOrbView, so bind's lookup returns it already typed for the caller.
   */
  @NonNull
  public final SearchOrbView searchOrb;

  @NonNull
  public final TextView txtTitle;

  private TvExtendedTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFirst, @NonNull ImageView imgSecond, @NonNull SearchOrbView searchOrb,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.searchOrb = searchOrb;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvExtendedTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvExtendedTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build layout params for it. Attaching is left to the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tv_extended_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvExtendedTitleViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return and lands on the error path, with id still set to the child
    // just searched for. For example, it is R.id.searchOrb when both images exist but the orb does
    // not.
    missingId: {
      id = R.id.imgFirst;
      ImageView imgFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.imgSecond;
      ImageView imgSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgSecond == null) {
        break missingId;
      }

      id = R.id.searchOrb;
      SearchOrbView searchOrb = ViewBindings.findChildViewById(rootView, id);
      if (searchOrb == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TvExtendedTitleViewBinding((ConstraintLayout) rootView, imgFirst, imgSecond,
          searchOrb, txtTitle);
    }
    // The message shows the resource name, not the int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
