/*
 * Binds the BMI screen's four views to their fields on a BMIFragment and clears them again. The
 * constructor looks up each view by id in the source view and assigns it to the target, throwing
 * if a view is missing or has the wrong type. unbind may run only once per binding.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.BmiView;

public final class BMIFragment_ViewBinding implements Unbinder {
  private BMIFragment target;

  @UiThread
  public BMIFragment_ViewBinding(BMIFragment target, View source) {
    this.target = target;

    target.bmiView = Utils.findRequiredViewAsType(source, R.id.bmiView, "field 'bmiView'", BmiView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BMIFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmiView = null;
    target.txtTitle = null;
    target.description = null;
    target.contentContainer = null;
  }
}
