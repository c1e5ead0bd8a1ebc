/*
 * Binds NutritionOnboardPreferenceFragment's checkbox container and title text view from the given
 * root view, and clears both on unbind. Both lookups are required, so a missing id or a wrong view
 * type throws an exception naming the field. A second unbind throws IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionOnboardPreferenceFragment_ViewBinding implements Unbinder {
  private NutritionOnboardPreferenceFragment target;

  @UiThread
  public NutritionOnboardPreferenceFragment_ViewBinding(
      NutritionOnboardPreferenceFragment target, View source) {
    this.target = target;

    target.layoutCheckBoxes = Utils.findRequiredViewAsType(source, R.id.layout_checkboxes, "field 'layoutCheckBoxes'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NutritionOnboardPreferenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are released.
    this.target = null;

    target.layoutCheckBoxes = null;
    target.txtTitle = null;
  }
}
