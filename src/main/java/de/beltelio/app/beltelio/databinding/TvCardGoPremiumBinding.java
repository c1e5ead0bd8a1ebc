/*
 * Wraps a locked premium card: a FrameLayout root holding a background image, a lock image and a
 * plain filter view. inflate creates the tree and passes it to bind, which searches the children
 * in order. bind reuses the root as layoutRootGoPremiumTv and throws with the first missing ID's
 * name. Once built, each field is final and non-null.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardGoPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final FrameLayout layoutRootGoPremiumTv;

  /**
   * Typed as plain View, so the view under this ID can be any class and no cast is needed in bind.
   */
  @NonNull
  public final View viewFilter;

  private TvCardGoPremiumBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBackground,
      @NonNull ImageView imgLock, @NonNull FrameLayout layoutRootGoPremiumTv,
      @NonNull View viewFilter) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.imgLock = imgLock;
    this.layoutRootGoPremiumTv = layoutRootGoPremiumTv;
    this.viewFilter = viewFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the card root. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.tv_card_go_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardGoPremiumBinding bind(@NonNull View rootView) {
    // Set before each of the three searches so that a break leaves it naming the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.imgBackground;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgLock);
      if (imgLock == null) {
        break missingId;
      }

      // The root stands in for layoutRootGoPremiumTv without a lookup. A non-FrameLayout root
      // throws ClassCastException here, after both images have been found.
      FrameLayout layoutRootGoPremiumTv = (FrameLayout) rootView;
      id = R.id.viewFilter;
      // No cast here, so only absence can fail this step; any view type with this ID is accepted.
      View viewFilter = ViewBindings.findChildViewById(rootView, R.id.viewFilter);
      if (viewFilter == null) {
        break missingId;
      }

      // rootView and layoutRootGoPremiumTv are passed as the same FrameLayout.
      return new TvCardGoPremiumBinding((FrameLayout) rootView, imgBackground, imgLock,
          layoutRootGoPremiumTv, viewFilter);
    }
    // Reached only after a break, so id names imgBackground, imgLock or viewFilter, whichever came
    // first in the search order and was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
