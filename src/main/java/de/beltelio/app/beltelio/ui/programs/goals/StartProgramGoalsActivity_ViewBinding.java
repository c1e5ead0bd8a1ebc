/*
 * Connects StartProgramGoalsActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that call
 * onPreviousClick and onNextClick. unbind reverses this by clearing the fields and detaching both
 * listeners, and it may run only once.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;

public class StartProgramGoalsActivity_ViewBinding implements Unbinder {
  private StartProgramGoalsActivity target;

  /**
   * Kept so unbind can detach the previous button's listener.
   */
  private View view2131362818;
  /**
   * Kept so unbind can detach the next button's listener.
   */
  private View view2131362795;

  @UiThread
  public StartProgramGoalsActivity_ViewBinding(StartProgramGoalsActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartProgramGoalsActivity_ViewBinding(final StartProgramGoalsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleViewIndicator.class);
    // The view is looked up once and then cast, so the field and the click listener use the same
    // instance.
    view = Utils.findRequiredView(source, R.id.txt_previous, "field 'txtPrevious' and method 'onPreviousClick'");
    target.txtPrevious = Utils.castView(view, R.id.txt_previous, "field 'txtPrevious'", TextView.class);
    view2131362818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onNextClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    view2131362795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.txtDryRunResult = Utils.findRequiredViewAsType(source, R.id.txt_dry_run_result, "field 'txtDryRunResult'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartProgramGoalsActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.indicator = null;
    target.txtPrevious = null;
    target.txtNext = null;
    target.txtDryRunResult = null;
    target.imgBackground = null;
    target.imgGradient = null;

    view2131362818.setOnClickListener(null);
    view2131362818 = null;
    view2131362795.setOnClickListener(null);
    view2131362795 = null;
  }
}
