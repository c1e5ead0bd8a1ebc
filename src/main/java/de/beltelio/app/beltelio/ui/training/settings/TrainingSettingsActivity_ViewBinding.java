/*
 * Resolves the collapsing header of the training settings activity and assigns each view to the
 * activity's field. These are the title text, background, gradient and goal-gradient images, app
 * bar, toolbar and collapsing toolbar. Unbind clears them again. Every lookup is required, so a
 * layout that lacks any of these ids, or holds another view type under one, fails during binding.
 */
package de.beltelio.app.beltelio.ui.training.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class TrainingSettingsActivity_ViewBinding implements Unbinder {
  private TrainingSettingsActivity target;

  @UiThread
  public TrainingSettingsActivity_ViewBinding(TrainingSettingsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingSettingsActivity_ViewBinding(TrainingSettingsActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
    // The img_goal_gradient id feeds the imgOverlayGoalGradient field; the names differ here.
    target.imgOverlayGoalGradient = Utils.findRequiredViewAsType(source, R.id.img_goal_gradient, "field 'imgOverlayGoalGradient'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingSettingsActivity target = this.target;
    // The target reference is dropped right after the check, so a second unbind hits the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgBackground = null;
    target.imgGradient = null;
    target.imgOverlayGoalGradient = null;
    target.appbar = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
  }
}
