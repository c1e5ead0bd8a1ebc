/*
 * Binds the cast icon from a layout view into a CastVideoController and clears it again on unbind;
 * the constructor throws if no ImageView with that id exists in the source, and a second unbind
 * throws IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class CastVideoController_ViewBinding implements Unbinder {
  private CastVideoController target;

  @UiThread
  public CastVideoController_ViewBinding(CastVideoController target, View source) {
    this.target = target;

    target.imgCast = Utils.findRequiredViewAsType(source, R.id.img_cast, "field 'imgCast'", ImageView.class);
  }

  @Override
  public void unbind() {
    CastVideoController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCast = null;
  }
}
