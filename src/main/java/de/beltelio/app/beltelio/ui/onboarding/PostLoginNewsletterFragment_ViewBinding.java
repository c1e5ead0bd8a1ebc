/*
 * Connects a PostLoginNewsletterFragment to its inflated view: it sets the fragment's title text
 * field and routes clicks on the activate and cancel buttons to the fragment's handler methods.
 * unbind reverses this, and a second call to unbind throws.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PostLoginNewsletterFragment_ViewBinding implements Unbinder {
  private PostLoginNewsletterFragment target;

  /**
   * The two button views are kept here only so that unbind can detach their listeners, because the
   * fragment has no fields for them.
   */
  private View btnActivate;
  private View btnCancel;

  @UiThread
  public PostLoginNewsletterFragment_ViewBinding(final PostLoginNewsletterFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the source view or the view has another
    // type, so a layout change fails at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_activate, "method 'onActivateClick'");
    btnActivate = view;
    // The debouncing listener drops repeated clicks that arrive before the click in progress has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    btnCancel = view;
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
    PostLoginNewsletterFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous classes that capture the fragment.
    btnActivate.setOnClickListener(null);
    btnActivate = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
