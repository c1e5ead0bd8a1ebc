/*
 * Binds the content layout of the training settings fragment and reads two margin sizes, material
 * and tablet, as pixel values from the view's resources.
 */
package de.beltelio.app.beltelio.ui.training.settings;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class TrainingSettingsFragment_ViewBinding implements Unbinder {
  private TrainingSettingsFragment target;

  @UiThread
  public TrainingSettingsFragment_ViewBinding(TrainingSettingsFragment target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    // Dimensions are resolved once at bind time, in pixels. Unbind clears only layoutContent and
    // leaves the two int margins in place.
    Resources resources = source.getContext().getResources();
    target.materialMargin = resources.getDimensionPixelSize(R.dimen.material_margin);
    target.tabletMargin = resources.getDimensionPixelSize(R.dimen.spacing_40);
  }

  @Override
  public void unbind() {
    TrainingSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
  }
}
