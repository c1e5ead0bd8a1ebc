/*
 * Extends the popup binding with this class's background image field. Binding runs parent first,
 * and unbind clears its own field before the parent's.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class InactiveBaseFragment_ViewBinding extends PopUpBaseFragment_ViewBinding {
  private InactiveBaseFragment target;

  @UiThread
  public InactiveBaseFragment_ViewBinding(InactiveBaseFragment target, View source) {
    // The parent binds the title, subtitle and buttons, and attaches their click handlers, before
    // this class adds imgBackground.
    super(target, source);

    this.target = target;

    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    InactiveBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;

    // Called last so that the parent's own already-cleared check and listener removal still run on
    // this binding's target.
    super.unbind();
  }
}
