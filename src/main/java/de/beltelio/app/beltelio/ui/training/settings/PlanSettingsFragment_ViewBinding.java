/*
 * Extends the program-day bindings with the plan settings views: the title, recommended-workouts,
 * end-date, end-date layout, change-days and pause texts. It also attaches debounced click
 * listeners that forward to the fragment's change-days, pause and finish handlers. Each clicked
 * view is kept in its own field so that unbind can detach its listener. Unbind clears this class's
 * fields and listeners first, then the superclass bindings.
 */
package de.beltelio.app.beltelio.ui.training.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.programs.ProgramDayFragment_ViewBinding;

public class PlanSettingsFragment_ViewBinding extends ProgramDayFragment_ViewBinding {
  /**
   * Separate from the superclass's own target reference; null after unbind.
   */
  private PlanSettingsFragment target;

  /**
   * Kept only so that unbind can remove the listener from the change-workout-days text.
   */
  private View view7f0a03b9;

  private View view7f0a03fa;

  private View view7f0a03b3;

  @UiThread
  public PlanSettingsFragment_ViewBinding(final PlanSettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up as a plain view first so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.txt_change_workout_days, "field 'txtChangeWorkoutDays' and method 'onChangeWorkoutDaysClick$app_mobileRelease'");
    target.txtChangeWorkoutDays = Utils.castView(view, R.id.txt_change_workout_days, "field 'txtChangeWorkoutDays'", TextView.class);
    view7f0a03b9 = view;
    // The debouncing listener drops taps that follow too closely after a handled one, so a burst
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeWorkoutDaysClick$app_mobileRelease();
      }
    });
    target.txtProgramTitle = Utils.findRequiredViewAsType(source, R.id.txt_program_title, "field 'txtProgramTitle'", TextView.class);
    target.txtRecommendedWorkoutsPerWeek = Utils.findRequiredViewAsType(source, R.id.txt_recommended_workouts_per_week, "field 'txtRecommendedWorkoutsPerWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_pause_program, "field 'txtPauseProgram' and method 'onPauseClick$app_mobileRelease'");
    target.txtPauseProgram = Utils.castView(view, R.id.txt_pause_program, "field 'txtPauseProgram'", TextView.class);
    view7f0a03fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClick$app_mobileRelease();
      }
    });
    target.txtProgramEndDate = Utils.findRequiredViewAsType(source, R.id.txt_program_end_date, "field 'txtProgramEndDate'", TextView.class);
    target.layoutProgramEndDate = Utils.findRequiredViewAsType(source, R.id.layout_program_end_date, "field 'layoutProgramEndDate'", LinearLayout.class);
    // The cancel text gets only a listener and no field, and its handler is onFinishClick. The
    // view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.txt_cancel_program, "method 'onFinishClick$app_mobileRelease'");
    view7f0a03b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick$app_mobileRelease();
      }
    });
  }

  @Override
  public void unbind() {
    PlanSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtChangeWorkoutDays = null;
    target.txtProgramTitle = null;
    target.txtRecommendedWorkoutsPerWeek = null;
    target.txtPauseProgram = null;
    target.txtProgramEndDate = null;
    target.layoutProgramEndDate = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view7f0a03b9.setOnClickListener(null);
    view7f0a03b9 = null;
    view7f0a03fa.setOnClickListener(null);
    view7f0a03fa = null;
    view7f0a03b3.setOnClickListener(null);
    view7f0a03b3 = null;

    // Superclass bindings are cleared last, after this class's own.
    super.unbind();
  }
}
