/*
 * Binds NewsletterActivity's container field to the fragment_container view and clears the field
 * again on unbind.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class NewsletterActivity_ViewBinding implements Unbinder {
  private NewsletterActivity target;

  @UiThread
  public NewsletterActivity_ViewBinding(NewsletterActivity target) {
    // When no source is given, the activity's window decor view is the root that gets searched, so
    // the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsletterActivity_ViewBinding(NewsletterActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsletterActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
