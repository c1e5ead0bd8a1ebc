/*
 * Gives typed access to the tv_fragment_training_statistics layout. It has a FrameLayout root
 * holding a content ConstraintLayout, an included error layout, two Flow helpers, two inner
 * ConstraintLayouts, a loading ProgressBar and two TextViews. inflate creates the tree and passes
 * its root to bind. bind resolves the children in field order and wraps the included error view in
 * its own ViewErrorBinding. The result is a fixed set of references that callers use to switch
 * between loading, error and content views.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentTrainingStatisticsBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, unlike the other bindings, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * A nested binding for the included error layout. Callers reach that layout's root and children
   * through it, not through a plain view field.
   */
  @NonNull
  public final ViewErrorBinding errorView;

  /**
   * Flow is a ConstraintLayout helper that arranges referenced views. This class only keeps a
   * reference to it.
   */
  @NonNull
  public final Flow flowProgress;

  @NonNull
  public final Flow flowStatistics;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutStatistics;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView txt30Days;

  @NonNull
  public final TextView txtTitle;

  private TvFragmentTrainingStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ViewErrorBinding errorView,
      @NonNull Flow flowProgress, @NonNull Flow flowStatistics,
      @NonNull ConstraintLayout layoutProgress, @NonNull ConstraintLayout layoutStatistics,
      @NonNull ProgressBar progressLoading, @NonNull TextView txt30Days,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.errorView = errorView;
    this.flowProgress = flowProgress;
    this.flowStatistics = flowStatistics;
    this.layoutProgress = layoutProgress;
    this.layoutStatistics = layoutStatistics;
    this.progressLoading = progressLoading;
    this.txt30Days = txt30Days;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentTrainingStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentTrainingStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Passing the parent only gives the root suitable layout params,
    // and addView below attaches it when requested.
    View root = inflater.inflate(R.layout.tv_fragment_training_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentTrainingStatisticsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Leaving this block by break skips the constructor and leads to the throw. id then holds the
    // first id whose lookup returned null.
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Found as a plain View because it is the root of an include. It only becomes usable through
      // the binding made on the next line.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs only after the include itself was found. An exception from ViewErrorBinding.bind
      // propagates from here, not through the missing-id message.
      ViewErrorBinding binding_errorView = ViewErrorBinding.bind(errorView);

      id = R.id.flowProgress;
      // Flow helpers are looked up by id like ordinary children, so one missing from the layout
      // ends binding the same way a missing TextView does.
      Flow flowProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowProgress == null) {
        break missingId;
      }

      id = R.id.flowStatistics;
      Flow flowStatistics = ViewBindings.findChildViewById(rootView, id);
      if (flowStatistics == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutStatistics;
      ConstraintLayout layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.txt30Days;
      TextView txt30Days = ViewBindings.findChildViewById(rootView, id);
      if (txt30Days == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout. The nested error binding is passed in
      // place of the raw include view.
      return new TvFragmentTrainingStatisticsBinding((FrameLayout) rootView, contentView,
          binding_errorView, flowProgress, flowStatistics, layoutProgress, layoutStatistics,
          progressLoading, txt30Days, txtTitle);
    }
    // Example: if flowStatistics is missing but everything before it exists, id equals
    // R.id.flowStatistics and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
