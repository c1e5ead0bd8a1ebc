/*
 * Connects NewsletterFragment to its layout. The background image field is looked up, and the
 * activate and cancel buttons are routed to onActivateClick and onCancelClick. unbind clears the
 * field and both listeners.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class NewsletterFragment_ViewBinding implements Unbinder {
  private NewsletterFragment target;

  private View view2131361868;

  private View view2131361870;

  @UiThread
  public NewsletterFragment_ViewBinding(final NewsletterFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here throws if its view is missing, so the layout must contain the image and
    // both buttons.
    target.background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_activate, "method 'onActivateClick'");
    view2131361868 = view;
    // Each button gets its own debouncing listener, so a quick second tap on activate does not
    // send a second update request before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view2131361870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsletterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;

    // The listeners are removed through the kept button references, so the views no longer call
    // into the fragment after unbind.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361870.setOnClickListener(null);
    view2131361870 = null;
  }
}
