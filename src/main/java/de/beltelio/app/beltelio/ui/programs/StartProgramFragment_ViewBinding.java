/*
 * Binds StartProgramFragment's due-date and date views, along with the click handler on the
 * due-date button, after the parent class has bound the shared day views. unbind clears the same
 * fields and the listener, and it can run only once.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class StartProgramFragment_ViewBinding extends ProgramDayFragment_ViewBinding {
  private StartProgramFragment target;

  private View dueDateButtonView;

  @UiThread
  public StartProgramFragment_ViewBinding(final StartProgramFragment target, View source) {
    // The parent binding runs first and fills the fields inherited from ProgramDayFragment.
    super(target, source);

    this.target = target;

    target.dueDateGroup = Utils.findRequiredViewAsType(source, R.id.due_date_group, "field 'dueDateGroup'", LinearLayout.class);
    View view;
    // A single lookup supplies both the field and the click target; the message names both for the
    // error raised when the view is missing.
    target.dueDateButton = Utils.castView(view = Utils.findRequiredView(source, R.id.due_date_button, "field 'dueDateButton' and method 'onBirthEditClicked'"), R.id.due_date_button, "field 'dueDateButton'", Button.class);
    // Kept so that unbind can detach the click listener.
    dueDateButtonView = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled, so the picker opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthEditClicked();
      }
    });
    target.programStart = Utils.findRequiredViewAsType(source, R.id.program_start, "field 'programStart'", TextView.class);
    target.programEnd = Utils.findRequiredViewAsType(source, R.id.program_end, "field 'programEnd'", TextView.class);
    target.txtRecommendedWorkoutsPerWeek = Utils.findRequiredViewAsType(source, R.id.txt_recommended_workouts_per_week, "field 'txtRecommendedWorkoutsPerWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    StartProgramFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dueDateGroup = null;
    target.dueDateButton = null;
    target.programStart = null;
    target.programEnd = null;
    target.txtRecommendedWorkoutsPerWeek = null;

    dueDateButtonView.setOnClickListener(null);
    dueDateButtonView = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
