/*
 * Binds the fragment container of a PopupBaseActivity and clears it again on unbind.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class PopupBaseActivity_ViewBinding implements Unbinder {
  private PopupBaseActivity target;

  @UiThread
  public PopupBaseActivity_ViewBinding(PopupBaseActivity target) {
    // For an activity the window's decor view is used as the search root, so any view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupBaseActivity_ViewBinding(PopupBaseActivity target, View source) {
    this.target = target;

    // Required lookup, so every layout set by a popup activity must contain a ViewGroup with this
    // id.
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupBaseActivity target = this.target;
    // A second call throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
