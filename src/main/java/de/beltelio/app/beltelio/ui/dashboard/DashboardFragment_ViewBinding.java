/*
 * Binds DashboardFragment's content layout and reads four dimensions as pixel sizes from the
 * root's resources. unbind clears only the view reference and leaves the int dimensions set.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // A required lookup: a layout without layout_content fails here at bind time.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.materialMargin = res.getDimensionPixelSize(R.dimen.material_margin);
    target.tabletDashboardWidth = res.getDimensionPixelSize(R.dimen.tablet_dashboard_width);
    target.premiumButtonPadding = res.getDimensionPixelSize(R.dimen.dashboard_premium_padding);
    target.spacing2 = res.getDimensionPixelSize(R.dimen.spacing_2);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
  }
}
