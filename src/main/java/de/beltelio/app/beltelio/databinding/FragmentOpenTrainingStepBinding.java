/*
 * Binds the fragment_open_training_step layout, a ConstraintLayout root, to its next button, item
 * container, progress bar, scroll view, footer text, two plain views and a nested binding for the
 * included error view. inflate builds the tree and hands the root to bind, which looks each child
 * up by id below the root in a fixed order. The error view is not stored as a raw View: once
 * found, it is passed to ViewErrorBinding.bind and that binding is kept. Any missing id stops the
 * process with a NullPointerException naming it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOpenTrainingStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * A nested binding rather than a view, built from the view with id errorView.
   */
  @NonNull
  public final ViewErrorBinding errorView;

  @NonNull
  public final LinearLayout layoutItems;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewGradient;

  private FragmentOpenTrainingStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ViewErrorBinding errorView,
      @NonNull LinearLayout layoutItems, @NonNull ConstraintLayout layoutMain,
      @NonNull ProgressBar progressLoading, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtFooter, @NonNull View viewDivider, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.errorView = errorView;
    this.layoutItems = layoutItems;
    this.layoutMain = layoutMain;
    this.progressLoading = progressLoading;
    this.scrollView = scrollView;
    this.txtFooter = txtFooter;
    this.viewDivider = viewDivider;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTrainingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTrainingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is always done after inflation through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_open_training_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenTrainingStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Looked up as a plain View because the field holds the nested binding; the found view is
      // wrapped on the next line.
      View errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
      if (errorView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside ViewErrorBinding.bind surfaces
      // before layoutItems and the later ids are checked.
      ViewErrorBinding binderrorView = ViewErrorBinding.bind(errorView);

      id = R.id.layoutItems;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, R.id.layoutItems);
      if (layoutItems == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only below the root; a root of another
      // type throws ClassCastException here.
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

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, R.id.txtFooter);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, R.id.viewGradient);
      if (viewGradient == null) {
        break missingId;
      }

      // Passes binderrorView, the wrapped binding, not the raw errorView view.
      return new FragmentOpenTrainingStepBinding((ConstraintLayout) rootView, btnNext, binderrorView,
          layoutItems, layoutMain, progressLoading, scrollView, txtFooter, viewDivider,
          viewGradient);
    }
    // id is whichever one was assigned just before the failed lookup, for example R.id.scrollView
    // when everything up to progressLoading was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
