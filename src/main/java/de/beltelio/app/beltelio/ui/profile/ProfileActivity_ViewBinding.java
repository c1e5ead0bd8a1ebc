/*
 * Extends the drawer activity's binder so it also binds ProfileActivity's app bar, collapsing
 * toolbar, profile image, sub-header and navigation spinner, with clicks on the sub-header routed
 * to onSubHeaderClick. The superclass binds its views first. unbind clears this class's fields and
 * listener before handing over to the superclass.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.DrawerActivity_ViewBinding;

public final class ProfileActivity_ViewBinding extends DrawerActivity_ViewBinding {
  private ProfileActivity target;

  private View subHeaderView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, final View source) {
    // The drawer binder runs first, so its views are bound before the profile views.
    super(target, source);

    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.subheader, "field 'subHeader' and method 'onSubHeaderClick'");
    target.subHeader = Utils.castView(view, R.id.subheader, "field 'subHeader'", TextView.class);
    subHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p_Clicked) {
        target.onSubHeaderClick();
      }
    });
    target.navSpinner = Utils.findRequiredViewAsType(source, R.id.nav_spinner, "field 'navSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    final ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.appbar = null;
    target.collapsingToolbarLayout = null;
    target.imgProfile = null;
    target.subHeader = null;
    target.navSpinner = null;

    subHeaderView.setOnClickListener(null);
    subHeaderView = null;

    // Called last, once this class's own references are cleared, so the base binder can then
    // release its own views.
    super.unbind();
  }
}
