/*
 * Binds a HeightFieldView's height input and its wrapping TextInputLayout to the view's fields,
 * and clears both again in unbind.
 */
package de.beltelio.app.beltelio.ui.settings;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class HeightFieldView_ViewBinding implements Unbinder {
  private HeightFieldView target;

  @UiThread
  public HeightFieldView_ViewBinding(HeightFieldView target) {
    // The view is its own source, so the two children are looked up inside the HeightFieldView
    // itself.
    this(target, target);
  }

  @UiThread
  public HeightFieldView_ViewBinding(HeightFieldView target, View source) {
    this.target = target;

    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.txtHeight, "field 'txtHeight'", TextInputEditText.class);
    target.tilHeight = Utils.findRequiredViewAsType(source, R.id.tilHeight, "field 'tilHeight'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    HeightFieldView target = this.target;
    // This guard makes unbind single-use, and a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeight = null;
    target.tilHeight = null;
  }
}
