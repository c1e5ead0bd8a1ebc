/*
 * Looks up the description text, title image, and the workout and calorie circles and captions in
 * the fragment's layout, and assigns them to its fields. Unbind nulls them all so the fragment no
 * longer holds the views.
 */
package de.beltelio.app.beltelio.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.ProgressCircleView;

public class ProgramCompletedFragment_ViewBinding implements Unbinder {
  private ProgramCompletedFragment target;

  @UiThread
  public ProgramCompletedFragment_ViewBinding(ProgramCompletedFragment target, View source) {
    this.target = target;

    target.txtProgramDescription = Utils.findRequiredViewAsType(source, R.id.txt_program_description, "field 'txtProgramDescription'", TextView.class);
    target.imgProgramTitle = Utils.findRequiredViewAsType(source, R.id.img_program_title, "field 'imgProgramTitle'", ImageView.class);
    // Array order, workouts then calories, must match the order in which ProgramCompletedFragment
    // pairs circles with captions.
    target.circles = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.progress_workouts, "field 'circles'", ProgressCircleView.class), 
        Utils.findRequiredViewAsType(source, R.id.progress_calories, "field 'circles'", ProgressCircleView.class));
    target.captions = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.caption_workouts, "field 'captions'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.caption_calories, "field 'captions'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramCompletedFragment target = this.target;
    // A second unbind fails instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProgramDescription = null;
    target.imgProgramTitle = null;
    target.circles = null;
    target.captions = null;
  }
}
