/*
 * Binds a plan settings panel: a ConstraintLayout root holding six text views, a divider view and
 * a DaySelectorLayout. Inflating always ends in bind, which fetches each child in a fixed order
 * and either returns a binding with every field set or throws a NullPointerException naming the
 * first child it could not find. The layoutPlanSettings field is the root itself, so it and
 * getRoot return the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.DaySelectorLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludePlanSettingsChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutPlanSettings;

  @NonNull
  public final TextView txtCancelProgram;

  @NonNull
  public final TextView txtEditTraining;

  @NonNull
  public final TextView txtPauseResumeProgram;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtRecommendedWorkoutsPerWeek;

  @NonNull
  public final TextView txtSelectionError;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final DaySelectorLayout widgetDaySelector;

  private IncludePlanSettingsChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutPlanSettings, @NonNull TextView txtCancelProgram,
      @NonNull TextView txtEditTraining, @NonNull TextView txtPauseResumeProgram,
      @NonNull TextView txtProgramTitle, @NonNull TextView txtRecommendedWorkoutsPerWeek,
      @NonNull TextView txtSelectionError, @NonNull View viewDivider,
      @NonNull DaySelectorLayout widgetDaySelector) {
    this.rootView = rootView;
    this.layoutPlanSettings = layoutPlanSettings;
    this.txtCancelProgram = txtCancelProgram;
    this.txtEditTraining = txtEditTraining;
    this.txtPauseResumeProgram = txtPauseResumeProgram;
    this.txtProgramTitle = txtProgramTitle;
    this.txtRecommendedWorkoutsPerWeek = txtRecommendedWorkoutsPerWeek;
    this.txtSelectionError = txtSelectionError;
    this.viewDivider = viewDivider;
    this.widgetDaySelector = widgetDaySelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlanSettingsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlanSettingsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view and returning the parent instead. The
    // inflated view, not the parent, must reach bind as its root.
    View root = inflater.inflate(R.layout.include_plan_settings_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlanSettingsChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // layoutPlanSettings names the root rather than a child, so it is cast from rootView instead
      // of looked up, with no id to check. A root of another type throws ClassCastException here,
      // before any lookup runs.
      ConstraintLayout layoutPlanSettings = (ConstraintLayout) rootView;

      // Each step records the id it is about to search for, so a break always carries the id of
      // the view that failed. If txtEditTraining and widgetDaySelector are both missing, the block
      // breaks at txtEditTraining and the message names only that one.
      id = R.id.txtCancelProgram;
      TextView txtCancelProgram = ViewBindings.findChildViewById(rootView, R.id.txtCancelProgram);
      if (txtCancelProgram == null) {
        break missingId;
      }

      id = R.id.txtEditTraining;
      TextView txtEditTraining = ViewBindings.findChildViewById(rootView, R.id.txtEditTraining);
      if (txtEditTraining == null) {
        break missingId;
      }

      id = R.id.txtPauseResumeProgram;
      TextView txtPauseResumeProgram = ViewBindings.findChildViewById(rootView, R.id.txtPauseResumeProgram);
      if (txtPauseResumeProgram == null) {
        break missingId;
      }

      id = R.id.txtProgramTitle;
      TextView txtProgramTitle = ViewBindings.findChildViewById(rootView, R.id.txtProgramTitle);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txtRecommendedWorkoutsPerWeek;
      TextView txtRecommendedWorkoutsPerWeek = ViewBindings.findChildViewById(rootView, R.id.txtRecommendedWorkoutsPerWeek);
      if (txtRecommendedWorkoutsPerWeek == null) {
        break missingId;
      }

      id = R.id.txtSelectionError;
      TextView txtSelectionError = ViewBindings.findChildViewById(rootView, R.id.txtSelectionError);
      if (txtSelectionError == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.widgetDaySelector;
      // findChildViewById is generic and the assignment fixes its type, so a view with this id
      // that is not a DaySelectorLayout throws ClassCastException instead of being reported as
      // missing.
      DaySelectorLayout widgetDaySelector = ViewBindings.findChildViewById(rootView, R.id.widgetDaySelector);
      if (widgetDaySelector == null) {
        break missingId;
      }

      return new IncludePlanSettingsChangeBinding((ConstraintLayout) rootView,
          layoutPlanSettings, txtCancelProgram, txtEditTraining, txtPauseResumeProgram,
          txtProgramTitle, txtRecommendedWorkoutsPerWeek, txtSelectionError, viewDivider,
          widgetDaySelector);
    }
    // Reached only through a break, since the successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
