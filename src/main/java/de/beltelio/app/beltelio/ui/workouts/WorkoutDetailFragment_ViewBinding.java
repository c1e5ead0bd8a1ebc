/*
 * Connects WorkoutDetailFragment's view fields to views in an inflated layout, and later clears
 * them. The constructor lets the base binding set its own fields first, then looks up each id in
 * source. Required lookups fail with an exception when a view is missing or has another type. The
 * four related-list views use optional lookups and may stay null. unbind nulls the stored target
 * before clearing fields, so a second call throws IllegalStateException; it then hands over to the
 * base class.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseResourceDetailFragment_ViewBinding;
import de.beltelio.app.beltelio.ui.programs.ToolVoucherLayout;

public class WorkoutDetailFragment_ViewBinding extends BaseResourceDetailFragment_ViewBinding {
  /**
   * The fragment whose fields are filled; it becomes null on unbind, which is how a repeated
   * unbind is detected.
   */
  private WorkoutDetailFragment target;

  @UiThread
  public WorkoutDetailFragment_ViewBinding(WorkoutDetailFragment target, View source) {
    // The base binding sets the fields inherited from BaseResourceDetailFragment before this class
    // sets its own.
    super(target, source);

    this.target = target;

    target.txtWorkoutCategory = Utils.findRequiredViewAsType(source, R.id.textview_workout_category, "field 'txtWorkoutCategory'", TextView.class);
    target.txtWorkoutTitle = Utils.findRequiredViewAsType(source, R.id.textview_workout_title, "field 'txtWorkoutTitle'", TextView.class);
    target.txtWorkoutCalories = Utils.findRequiredViewAsType(source, R.id.textview_workout_calories, "field 'txtWorkoutCalories'", TextView.class);
    target.txtWorkoutDuration = Utils.findRequiredViewAsType(source, R.id.textview_workout_duration, "field 'txtWorkoutDuration'", TextView.class);
    target.txtWorkoutLevel = Utils.findRequiredViewAsType(source, R.id.textview_workout_level, "field 'txtWorkoutLevel'", TextView.class);
    target.txtWorkoutDescription = Utils.findRequiredViewAsType(source, R.id.textview_workout_description, "field 'txtWorkoutDescription'", TextView.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.linearLayout_tools_needed, "field 'llTools'", LinearLayout.class);
    target.llMuscleGroup = Utils.findRequiredViewAsType(source, R.id.linearLayout_musclegroup_needed, "field 'llMuscleGroup'", LinearLayout.class);
    target.txtWorkoutTools = Utils.findRequiredViewAsType(source, R.id.textview_workout_tools, "field 'txtWorkoutTools'", TextView.class);
    target.llToolist = Utils.findRequiredViewAsType(source, R.id.linearLayout_tools, "field 'llToolist'", LinearLayout.class);
    target.layoutTrainer = Utils.findRequiredViewAsType(source, R.id.layout_trainer, "field 'layoutTrainer'", LinearLayout.class);
    target.txtWorkoutMusclegroup = Utils.findRequiredViewAsType(source, R.id.textview_workout_musclegroup, "field 'txtWorkoutMusclegroup'", TextView.class);
    target.txtWorkoutTrainer = Utils.findRequiredViewAsType(source, R.id.textview_workout_trainer, "field 'txtWorkoutTrainer'", TextView.class);
    target.llChallenges = Utils.findRequiredViewAsType(source, R.id.linearLayout_challenges_needed, "field 'llChallenges'", LinearLayout.class);
    target.txtWorkoutChallenges = Utils.findRequiredViewAsType(source, R.id.textview_workout_challenges, "field 'txtWorkoutChallenges'", TextView.class);
    // Optional lookups return null instead of failing, which is why the fragment guards these four
    // fields before use.
    target.relatedProgramList = Utils.findOptionalViewAsType(source, R.id.list_related_programs, "field 'relatedProgramList'", RecyclerView.class);
    target.relatedWorkoutList = Utils.findOptionalViewAsType(source, R.id.list_related_workouts, "field 'relatedWorkoutList'", RecyclerView.class);
    target.relatedProgramLayout = Utils.findOptionalViewAsType(source, R.id.layout_related_programs, "field 'relatedProgramLayout'", LinearLayout.class);
    target.relatedWorkoutLayout = Utils.findOptionalViewAsType(source, R.id.layout_related_workouts, "field 'relatedWorkoutLayout'", LinearLayout.class);
    // The voucher view must be a ToolVoucherLayout; a view of another type under this id makes
    // binding fail.
    target.layoutVoucher = Utils.findRequiredViewAsType(source, R.id.layout_voucher, "field 'layoutVoucher'", ToolVoucherLayout.class);
  }

  @Override
  public void unbind() {
    WorkoutDetailFragment target = this.target;
    // Clearing the stored target before the fields makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWorkoutCategory = null;
    target.txtWorkoutTitle = null;
    target.txtWorkoutCalories = null;
    target.txtWorkoutDuration = null;
    target.txtWorkoutLevel = null;
    target.txtWorkoutDescription = null;
    target.llTools = null;
    target.llMuscleGroup = null;
    target.txtWorkoutTools = null;
    target.llToolist = null;
    target.layoutTrainer = null;
    target.txtWorkoutMusclegroup = null;
    target.txtWorkoutTrainer = null;
    target.llChallenges = null;
    target.txtWorkoutChallenges = null;
    target.relatedProgramList = null;
    target.relatedWorkoutList = null;
    target.relatedProgramLayout = null;
    target.relatedWorkoutLayout = null;
    target.layoutVoucher = null;

    // The base class clears its own fields only after every field of this class has been set to
    // null.
    super.unbind();
  }
}
