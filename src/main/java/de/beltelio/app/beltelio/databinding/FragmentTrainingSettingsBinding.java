/*
 * Binds the training settings screen: a ConstraintLayout root holding an error fallback, an apply
 * image, a content layout, a view flipper, a progress bar, a scroll view and a toolbar. Callers
 * either inflate, which passes the new root to bind, or call bind directly on an existing tree.
 * bind checks seven children in a fixed order, reuses the root as layoutMain, and throws a
 * NullPointerException naming the first ID it cannot find. The fields are final and set once in
 * the private constructor.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTrainingSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FallbackView errorView;

  @NonNull
  public final AppCompatImageView imgApplyChanges;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ViewFlipper layoutFlipper;

  /**
   * Same object as the private rootView: bind passes the root twice, once as root and once as
   * layoutMain.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTrainingSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FallbackView errorView, @NonNull AppCompatImageView imgApplyChanges,
      @NonNull LinearLayout layoutContent, @NonNull ViewFlipper layoutFlipper,
      @NonNull ConstraintLayout layoutMain, @NonNull ProgressBar progressLoading,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.imgApplyChanges = imgApplyChanges;
    this.layoutContent = layoutContent;
    this.layoutFlipper = layoutFlipper;
    this.layoutMain = layoutMain;
    this.progressLoading = progressLoading;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentTrainingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout root rather than the parent;
   * the root is added by hand only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentTrainingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * errorView is checked first and toolbar last. If errorView and toolbar are both absent, only
   * errorView is named, because the block exits at the first null.
   */
  @NonNull
  public static FragmentTrainingSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorView;
      FallbackView errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.imgApplyChanges;
      AppCompatImageView imgApplyChanges = ViewBindings.findChildViewById(rootView, R.id.imgApplyChanges);
      if (imgApplyChanges == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutFlipper;
      ViewFlipper layoutFlipper = ViewBindings.findChildViewById(rootView, R.id.layoutFlipper);
      if (layoutFlipper == null) {
        break missingId;
      }

      // This cast runs after four lookups have succeeded, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with a missing-view message.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, R.id.progressLoading);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTrainingSettingsBinding((ConstraintLayout) rootView, errorView,
          imgApplyChanges, layoutContent, layoutFlipper, layoutMain, progressLoading, scrollView,
          toolbar);
    }
    // Only reached through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
