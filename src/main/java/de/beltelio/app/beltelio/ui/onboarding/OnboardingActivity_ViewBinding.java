/*
 * Looks up the four views by resource id inside the activity's decor view, or inside a given root,
 * and assigns them to the activity's bound fields, failing if any view is missing or has the wrong
 * type. unbind sets those fields to null and can succeed only once.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.GradientOverlayView;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.gradientOverlayView = Utils.findRequiredViewAsType(source, R.id.gradient_overlay_view, "field 'gradientOverlayView'", GradientOverlayView.class);
    target.layoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'layoutVideoContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgBackground = null;
    target.gradientOverlayView = null;
    target.layoutVideoContainer = null;
  }
}
