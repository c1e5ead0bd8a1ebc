/*
 * Binds ProgramRecommendationActivity's fragment container and releases it on unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after
 * setContentView. The lookup is required: a layout without fragment_container throws instead of
 * leaving the field null.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ProgramRecommendationActivity_ViewBinding implements Unbinder {
  private ProgramRecommendationActivity target;

  @UiThread
  public ProgramRecommendationActivity_ViewBinding(ProgramRecommendationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramRecommendationActivity_ViewBinding(ProgramRecommendationActivity target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramRecommendationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
