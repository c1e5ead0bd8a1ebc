/*
 * Binds the views that DropDownCheckBox adds on top of its parent binding. The parent constructor
 * runs first, then the description text and expand icon are looked up in the source view and
 * stored in the target's fields.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class DropDownCheckBox_ViewBinding extends RadioCheckBox_ViewBinding {
  private DropDownCheckBox target;

  @UiThread
  public DropDownCheckBox_ViewBinding(DropDownCheckBox target) {
    this(target, target);
  }

  @UiThread
  public DropDownCheckBox_ViewBinding(DropDownCheckBox target, View source) {
    super(target, source);

    this.target = target;

    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'imgExpand'", ImageView.class);
  }

  @Override
  public void unbind() {
    DropDownCheckBox target = this.target;
    // A second unbind throws. Own fields are cleared before the parent's, which reverses the
    // binding order.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescription = null;
    target.imgExpand = null;

    super.unbind();
  }
}
