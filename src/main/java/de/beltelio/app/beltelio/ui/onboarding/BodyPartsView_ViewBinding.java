/*
 * Fills BodyPartsView's bodyParts array with the seven body-part toggle buttons found under a root
 * view, and clears it on unbind. Every lookup is optional, so ids missing from the layout cause no
 * exception, unlike required lookups. The one-argument constructor uses the view itself as the
 * search root. unbind may run once; because it is marked CallSuper, any subclass that overrides it
 * must call this version.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BodyPartsView_ViewBinding implements Unbinder {
  private BodyPartsView target;

  @UiThread
  public BodyPartsView_ViewBinding(BodyPartsView target) {
    this(target, target);
  }

  @UiThread
  public BodyPartsView_ViewBinding(BodyPartsView target, View source) {
    this.target = target;

    target.bodyParts = Utils.arrayOf(
        Utils.findOptionalViewAsType(source, R.id.body_part_back, "field 'bodyParts'", ToggleButton.class), 
        Utils.findOptionalViewAsType(source, R.id.body_part_arms, "field 'bodyParts'", ToggleButton.class), 
        Utils.findOptionalViewAsType(source, R.id.body_part_legs, "field 'bodyParts'", ToggleButton.class), 
        Utils.findOptionalViewAsType(source, R.id.body_part_butt, "field 'bodyParts'", ToggleButton.class), 
        Utils.findOptionalViewAsType(source, R.id.body_part_belly, "field 'bodyParts'", ToggleButton.class), 
        Utils.findOptionalViewAsType(source, R.id.body_part_chest, "field 'bodyParts'", ToggleButton.class), 
        Utils.findOptionalViewAsType(source, R.id.body_part_shoulders, "field 'bodyParts'", ToggleButton.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    BodyPartsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyParts = null;
  }
}
