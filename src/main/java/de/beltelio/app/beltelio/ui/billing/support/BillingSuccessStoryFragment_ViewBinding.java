/*
 * Assigns BillingSuccessStoryFragment's before and after image views and its title and quote text
 * views from the given root view. Binding fails if any id is missing or of the wrong type. unbind
 * nulls the four fields; no listeners are set, so nothing else needs detaching.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BillingSuccessStoryFragment_ViewBinding implements Unbinder {
  private BillingSuccessStoryFragment target;

  @UiThread
  public BillingSuccessStoryFragment_ViewBinding(BillingSuccessStoryFragment target, View source) {
    this.target = target;

    target.imageBefore = Utils.findRequiredViewAsType(source, R.id.success_story_before, "field 'imageBefore'", ImageView.class);
    target.imageAfter = Utils.findRequiredViewAsType(source, R.id.success_story_after, "field 'imageAfter'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.success_story_title, "field 'textTitle'", TextView.class);
    target.textQuote = Utils.findRequiredViewAsType(source, R.id.success_story_quote, "field 'textQuote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingSuccessStoryFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBefore = null;
    target.imageAfter = null;
    target.textTitle = null;
    target.textQuote = null;
  }
}
