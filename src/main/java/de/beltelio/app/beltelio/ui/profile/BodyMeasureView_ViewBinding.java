/*
 * Collects the waist, hip and thigh layout groups of a BodyMeasureView into its layouts list and
 * releases them in unbind. The single-argument constructor binds a view against its own hierarchy.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class BodyMeasureView_ViewBinding implements Unbinder {
  private BodyMeasureView target;

  @UiThread
  public BodyMeasureView_ViewBinding(BodyMeasureView target) {
    // The view serves as its own source, so the three ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public BodyMeasureView_ViewBinding(BodyMeasureView target, View source) {
    this.target = target;

    // The list order waist, hip, thigh fixes each layout's index in layouts; all three lookups
    // report the same field name if they fail.
    target.layouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.layout_waist_line, "field 'layouts'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_hip_line, "field 'layouts'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.layout_thigh_line, "field 'layouts'", ViewGroup.class));
  }

  @Override
  public void unbind() {
    BodyMeasureView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layouts = null;
  }
}
