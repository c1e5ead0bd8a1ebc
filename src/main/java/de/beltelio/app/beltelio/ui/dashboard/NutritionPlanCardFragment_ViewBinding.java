/*
 * Binds the nutrition card's zone text, background image and card view into
 * NutritionPlanCardFragment, and makes a separate clickable view call onCardClicked. That
 * clickable view is not stored on the target; this binding keeps it only so unbind can remove its
 * listener.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionPlanCardFragment_ViewBinding implements Unbinder {
  private NutritionPlanCardFragment target;

  private View viewClickable;

  @UiThread
  public NutritionPlanCardFragment_ViewBinding(final NutritionPlanCardFragment target, View source) {
    this.target = target;

    target.txtZone = Utils.findRequiredViewAsType(source, R.id.txt_zone, "field 'txtZone'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.cardNutrition = Utils.findRequiredViewAsType(source, R.id.card_nutrition, "field 'cardNutrition'", CardView.class);
    View view = Utils.findRequiredView(source, R.id.view_clickable, "method 'onCardClicked'");
    viewClickable = view;
    // Debounced, so taps that follow too closely on a previous one do not call onCardClicked
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NutritionPlanCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtZone = null;
    target.imgBackground = null;
    target.cardNutrition = null;

    // The listener is removed through the reference kept here, since the target never held this
    // view.
    viewClickable.setOnClickListener(null);
    viewClickable = null;
  }
}
