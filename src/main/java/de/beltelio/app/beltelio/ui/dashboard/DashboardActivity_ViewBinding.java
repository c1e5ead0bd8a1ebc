/*
 * Fills DashboardActivity's view fields and pixel dimensions from its layout and resources, and
 * routes clicks on the premium button to onPremiumClicked. The parent binding runs first for the
 * fields it owns. unbind clears this level's fields and click listener before calling the parent's
 * unbind, so both levels are released.
 */
package de.beltelio.app.beltelio.ui.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.DrawerActivity_ViewBinding;

public final class DashboardActivity_ViewBinding extends DrawerActivity_ViewBinding {
  private DashboardActivity target;

  /**
   * Kept apart from the target field so unbind can still detach the click listener after the
   * target's references are cleared.
   */
  private View btnPremiumView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    // The parent binding fills the fields it owns before this level binds its own.
    super(target, source);

    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.scrollViewDashboard = Utils.findRequiredViewAsType(source, R.id.scroll_view_dashboard, "field 'scrollViewDashboard'", NestedScrollView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgDashboardBackground = Utils.findRequiredViewAsType(source, R.id.img_dashboard_background, "field 'imgDashboardBackground'", ImageView.class);
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
    target.imgOverlayGoalGradient = Utils.findRequiredViewAsType(source, R.id.img_goal_gradient, "field 'imgOverlayGoalGradient'", ImageView.class);
    // The same view becomes both a target field and the source of the click handler.
    View view = Utils.findRequiredView(source, R.id.btn_premium, "field 'btnPremium' and method 'onPremiumClicked'");
    target.btnPremium = view;
    btnPremiumView = view;
    // The debouncing listener ignores clicks that follow too closely on a previous one, so a quick
    // double tap does not call onPremiumClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Dimensions are converted to whole pixels once, at bind time; they are plain ints and unbind
    // leaves them set.
    target.dashboardTitlePlanMarginTop = res.getDimensionPixelSize(R.dimen.dashboard_title_plan_margin_top);
    target.dashboardTitlePlanMarginBottom = res.getDimensionPixelSize(R.dimen.dashboard_title_plan_margin_bottom);
    target.dashboardTitleNoPlanMarginTop = res.getDimensionPixelSize(R.dimen.dashboard_title_no_plan_margin_top);
    target.dashboardTitleNoPlanMarginBottom = res.getDimensionPixelSize(R.dimen.dashboard_title_no_plan_margin_bottom);
    target.materialMargin = res.getDimensionPixelSize(R.dimen.material_margin);
    target.tabletDashboardWidth = res.getDimensionPixelSize(R.dimen.tablet_dashboard_width);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.scrollViewDashboard = null;
    target.collapsingToolbar = null;
    target.txtTitle = null;
    target.imgDashboardBackground = null;
    target.imgGradient = null;
    target.imgOverlayGoalGradient = null;
    target.btnPremium = null;

    btnPremiumView.setOnClickListener(null);
    btnPremiumView = null;

    // The parent's unbind runs last, after this level's fields and listener are cleared.
    super.unbind();
  }
}
