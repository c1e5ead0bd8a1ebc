package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.beltelio.presentation.common.DaySelectorLayout;
import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.R.ViewIds;

import viewutils.ViewFinder;

/**
 * Holds the views of fragment_open_training_day, resolved once in bind. Every public field is
 * non-null once constructed.
 */
public final class FragmentOpenTrainingDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final FallbackView errorView;

  @NonNull
  public final DaySelectorLayout layoutDaySelector;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewGradient;

  private FragmentOpenTrainingDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ConstraintLayout contentView,
      @NonNull FallbackView errorView, @NonNull DaySelectorLayout layoutDaySelector,
      @NonNull ConstraintLayout layoutMain, @NonNull ProgressBar progressLoading,
      @NonNull TextView txtFooter, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull View viewDivider, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentView = contentView;
    this.errorView = errorView;
    this.layoutDaySelector = layoutDaySelector;
    this.layoutMain = layoutMain;
    this.progressLoading = progressLoading;
    this.txtFooter = txtFooter;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTrainingDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root is returned and bound. parent is still
   * used for layout params, and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentOpenTrainingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_training_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in order. The first one not found ends the search, and its
   * resource name goes into the thrown NullPointerException.
   */
  @NonNull
  public static FragmentOpenTrainingDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Assigned before each lookup so the error reports the view being searched for.
      id = ViewIds.btnNext;
      MaterialButton btnNext = ViewFinder.findViewById(rootView, ViewIds.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.contentView;
      ConstraintLayout contentView = ViewFinder.findViewById(rootView, ViewIds.contentView);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      FallbackView errorView = ViewFinder.findViewById(rootView, ViewIds.errorView);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.layoutDaySelector;
      DaySelectorLayout layoutDaySelector = ViewFinder.findViewById(rootView, ViewIds.layoutDaySelector);
      if (layoutDaySelector == null) {
        break missingId;
      }

      // layoutMain is the root itself, so it is cast without a lookup and needs no null check or
      // id update. A root that is not a ConstraintLayout throws ClassCastException here, not the
      // missing-view error.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = ViewIds.progressLoading;
      ProgressBar progressLoading = ViewFinder.findViewById(rootView, ViewIds.progressLoading);
      if (progressLoading == null) {
        break missingId;
      }

      id = ViewIds.txtFooter;
      TextView txtFooter = ViewFinder.findViewById(rootView, ViewIds.txtFooter);
      if (txtFooter == null) {
        break missingId;
      }

      id = ViewIds.txtSubtitle;
      TextView txtSubtitle = ViewFinder.findViewById(rootView, ViewIds.txtSubtitle);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      TextView txtTitle = ViewFinder.findViewById(rootView, ViewIds.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.viewDivider;
      View viewDivider = ViewFinder.findViewById(rootView, ViewIds.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      id = ViewIds.viewGradient;
      View viewGradient = ViewFinder.findViewById(rootView, ViewIds.viewGradient);
      if (viewGradient == null) {
        break missingId;
      }

      // rootView and layoutMain are the same object, so the binding holds that view twice.
      return new FragmentOpenTrainingDayBinding((ConstraintLayout) rootView, btnNext, contentView,
          errorView, layoutDaySelector, layoutMain, progressLoading, txtFooter, txtSubtitle,
          txtTitle, viewDivider, viewGradient);
    }
    // Reached only through a break, when id holds the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
