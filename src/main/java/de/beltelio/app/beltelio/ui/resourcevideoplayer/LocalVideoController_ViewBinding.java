/*
 * Fills LocalVideoController's surface view from a layout view, throwing if no SurfaceView with
 * that id exists, and clears the field again on unbind.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class LocalVideoController_ViewBinding implements Unbinder {
  private LocalVideoController target;

  @UiThread
  public LocalVideoController_ViewBinding(LocalVideoController target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoController target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call drops the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
  }
}
