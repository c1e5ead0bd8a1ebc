/*
 * Binds a PrivacyFragment's web view and do-not-track switch from its layout and clears both on
 * unbind. There are no click handlers, so unbind has no listeners to detach.
 */
package de.beltelio.app.beltelio.ui.help;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class PrivacyFragment_ViewBinding implements Unbinder {
  private PrivacyFragment target;

  @UiThread
  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.doNotTrack =
        Utils.findRequiredViewAsType(source, R.id.do_not_track, "field 'doNotTrack'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    PrivacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call throws at the check above.
    this.target = null;

    target.webview = null;
    target.doNotTrack = null;
  }
}
