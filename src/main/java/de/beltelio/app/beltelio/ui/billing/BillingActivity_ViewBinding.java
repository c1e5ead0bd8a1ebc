/*
 * Binds the activity's toolbar, fake back image, close icon, toolbar background and close layout
 * by id. With no source given, the window's decor view is the search root. Clicks on the close
 * layout go through a debounced listener to onCloseClicked. unbind nulls every bound field and
 * removes that listener, and it may run only once. The quoted strings name the field or method in
 * the error that is raised when a required view is missing or has the wrong type.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  private View layoutCloseView;

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgFakeBack = Utils.findRequiredViewAsType(source, R.id.img_fake_back, "field 'imgFakeBack'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.toolbarBackground = Utils.findRequiredViewAsType(source, R.id.toolbar_background, "field 'toolbarBackground'", AppBarLayout.class);
    // The close layout is both a bound field and a click source, so the raw view is kept
    // separately for clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'layoutClose' and method 'onCloseClicked'");
    target.layoutClose = Utils.castView(view, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    layoutCloseView = view;
    // Rapid repeated taps on close are debounced, so closeWithResult is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingActivity target = this.target;
    // A second unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgFakeBack = null;
    target.imgClose = null;
    target.toolbarBackground = null;
    target.layoutClose = null;

    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
