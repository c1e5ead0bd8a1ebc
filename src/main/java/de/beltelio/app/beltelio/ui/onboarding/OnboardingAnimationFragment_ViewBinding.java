/*
 * Connects OnboardingAnimationFragment's fields to the views and dimensions of the inflated
 * layout, and clears the view fields again on unbind. The constructor looks up each required view
 * by id and reads each dimension as a whole pixel size. unbind may run only once, and the
 * dimension ints are left in place.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingAnimationFragment_ViewBinding implements Unbinder {
  private OnboardingAnimationFragment target;

  @UiThread
  public OnboardingAnimationFragment_ViewBinding(OnboardingAnimationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name identifies the binding in that error.
    target.layoutProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layoutProgressBar'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutAttributes = Utils.findRequiredViewAsType(source, R.id.layout_attributes, "field 'layoutAttributes'", LinearLayout.class);
    target.txtPreparingProgram = Utils.findRequiredViewAsType(source, R.id.txt_preparing_program, "field 'txtPreparingProgram'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension resource to a whole pixel count.
    target.attributeHeight = res.getDimensionPixelSize(R.dimen.onboarding_attribute_height);
    target.progressRingSize = res.getDimensionPixelSize(R.dimen.onboarding_progress_ring);
    target.progressRingSizeEnd = res.getDimensionPixelSize(R.dimen.onboarding_progress_ring_end);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingAnimationFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProgressBar = null;
    target.progressBar = null;
    target.layoutAttributes = null;
    target.txtPreparingProgram = null;
  }
}
