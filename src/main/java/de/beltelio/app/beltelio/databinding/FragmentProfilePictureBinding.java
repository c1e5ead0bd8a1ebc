/*
 * Binds the profile picture screen: a crop image view, a loading progress bar, a toolbar, and the
 * root ConstraintLayout, which is exposed a second time as layoutRoot. Both inflate overloads
 * delegate to bind, which looks the children up in order and throws for the first id not found.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.isseiaoki.simplecropview.CropImageView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a CropImageView from the simplecropview library; the same id is a TextView in
   * FragmentProfileEditBinding, so the type depends on the layout.
   */
  @NonNull
  public final CropImageView imgProfileEdit;

  /**
   * Same object as rootView, taken from the root itself rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final Toolbar toolbar;

  private FragmentProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView imgProfileEdit, @NonNull ConstraintLayout layoutRoot,
      @NonNull ProgressBar progressBarLoading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgProfileEdit = imgProfileEdit;
    this.layoutRoot = layoutRoot;
    this.progressBarLoading = progressBarLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CropImageView imgProfileEdit = (CropImageView) ViewBindings.findChildViewById(rootView, R.id.imgProfileEdit);
      if (imgProfileEdit == null) {
        id = R.id.imgProfileEdit;
        break missingId;
      }

      // This cast runs before the progress bar and toolbar lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when one of those views is missing.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      ProgressBar progressBarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBarLoading);
      if (progressBarLoading == null) {
        id = R.id.progressBarLoading;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new FragmentProfilePictureBinding((ConstraintLayout) rootView, imgProfileEdit,
          layoutRoot, progressBarLoading, toolbar);
    }
    // Reached only through a break, with id holding the first missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
