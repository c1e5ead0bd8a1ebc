/*
 * Binds NutritionOnboardProgramsFragment's checkbox LinearLayout and title TextView under the
 * given root, and nulls both on unbind. A missing id or a mismatched type throws an exception that
 * names the field. unbind is single-use: once target is null, a second call throws
 * IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.nutrition.onboarding;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionOnboardProgramsFragment_ViewBinding implements Unbinder {
  private NutritionOnboardProgramsFragment target;

  @UiThread
  public NutritionOnboardProgramsFragment_ViewBinding(NutritionOnboardProgramsFragment target,
      View source) {
    this.target = target;

    target.layoutCheckBoxes = Utils.findRequiredViewAsType(source, R.id.layout_checkboxes, "field 'layoutCheckBoxes'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NutritionOnboardProgramsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated call be detected.
    this.target = null;

    target.layoutCheckBoxes = null;
    target.txtTitle = null;
  }
}
