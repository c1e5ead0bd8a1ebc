/*
 * Binds the bottomBar field of a FitnessCheckFragment to the bottom_bar view found under the given
 * root, and clears the field again on unbind. If the view is missing, the constructor fails.
 */
package de.beltelio.app.beltelio.ui.fitness_check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class FitnessCheckFragment_ViewBinding implements Unbinder {
  private FitnessCheckFragment target;

  @UiThread
  public FitnessCheckFragment_ViewBinding(FitnessCheckFragment target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitnessCheckFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
  }
}
