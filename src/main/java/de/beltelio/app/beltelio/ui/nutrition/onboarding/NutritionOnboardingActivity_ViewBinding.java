/*
 * Wires NutritionOnboardingActivity's toolbar, continue text, start button and background image to
 * its layout. Taps on the continue text go to onContinueClick, and taps on the start button go to
 * onStartNutritionPlan. The one-argument constructor searches the whole window through its decor
 * view. unbind may run only once; it nulls the four fields and removes both click listeners, using
 * the two View fields kept for that.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionOnboardingActivity_ViewBinding implements Unbinder {
  private NutritionOnboardingActivity target;

  private View txtContinueView;

  private View btnStartNutritionPlanView;

  @UiThread
  public NutritionOnboardingActivity_ViewBinding(NutritionOnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionOnboardingActivity_ViewBinding(final NutritionOnboardingActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the click method, so a missing id reports both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.txt_continue, "field 'txtContinue' and method 'onContinueClick'");
    target.txtContinue = Utils.castView(view, R.id.txt_continue, "field 'txtContinue'", TextView.class);
    txtContinueView = view;
    // Debouncing suppresses a second click that arrives before the first one's handling has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_nutrition_plan, "field 'btnStartNutritionPlan' and method 'onStartNutritionPlan'");
    target.btnStartNutritionPlan = Utils.castView(view, R.id.btn_start_nutrition_plan, "field 'btnStartNutritionPlan'", Button.class);
    btnStartNutritionPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartNutritionPlan();
      }
    });
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    NutritionOnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtContinue = null;
    target.btnStartNutritionPlan = null;
    target.imgBackground = null;

    // Listeners can still be detached after the activity's fields are nulled because the View
    // references are held here, not in the activity.
    txtContinueView.setOnClickListener(null);
    txtContinueView = null;
    btnStartNutritionPlanView.setOnClickListener(null);
    btnStartNutritionPlanView = null;
  }
}
