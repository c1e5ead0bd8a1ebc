/*
 * Binds the item_fitness_check_result_bottom layout: a LinearLayout root with two progress bars
 * and a title text. Callers inflate through either overload, which inflates the layout detached
 * and passes it to bind; bind fetches the three children in order and builds the binding only when
 * all are present, otherwise throwing a NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFitnessCheckResultBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCurrent;

  @NonNull
  public final ProgressBar progressPrevious;

  @NonNull
  public final TextView txtProgressTitle;

  private ItemFitnessCheckResultBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCurrent, @NonNull ProgressBar progressPrevious,
      @NonNull TextView txtProgressTitle) {
    this.rootView = rootView;
    this.progressCurrent = progressCurrent;
    this.progressPrevious = progressPrevious;
    this.txtProgressTitle = txtProgressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFitnessCheckResultBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFitnessCheckResultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added to parent afterwards, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_fitness_check_result_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFitnessCheckResultBottomBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressCurrent;
      ProgressBar progressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (progressCurrent == null) {
        break missingId;
      }

      // Checks run in declaration order, so if both bars are missing the error names
      // progressCurrent, not progressPrevious.
      id = R.id.progressPrevious;
      ProgressBar progressPrevious = ViewBindings.findChildViewById(rootView, id);
      if (progressPrevious == null) {
        break missingId;
      }

      id = R.id.txtProgressTitle;
      TextView txtProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed; a root of another type
      // throws ClassCastException instead of the named error.
      return new ItemFitnessCheckResultBottomBinding((LinearLayout) rootView, progressCurrent,
          progressPrevious, txtProgressTitle);
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
