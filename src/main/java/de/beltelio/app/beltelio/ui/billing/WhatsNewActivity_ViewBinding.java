/*
 * Binds WhatsNewActivity's pager and indicator fields and makes the close image call
 * onCloseClicked. unbind reverses all of this and may run only once per binding.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;

public final class WhatsNewActivity_ViewBinding implements Unbinder {
  private WhatsNewActivity target;

  private View view2131362177;

  @UiThread
  public WhatsNewActivity_ViewBinding(WhatsNewActivity target) {
    // Without an explicit root view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhatsNewActivity_ViewBinding(final WhatsNewActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleViewIndicator.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClicked'");
    // The close view has no field on the activity, so it is kept here only so that unbind can
    // detach its listener.
    view2131362177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click that reaches the debouncing listener is forwarded to the activity's
        // onCloseClicked.
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WhatsNewActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;

    view2131362177.setOnClickListener(null);
    view2131362177 = null;
  }
}
