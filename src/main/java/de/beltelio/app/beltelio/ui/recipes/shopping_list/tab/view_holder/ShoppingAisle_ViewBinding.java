/*
 * Binds the required checkbox and clear-list text of a ShoppingAisle on top of the base
 * section-title binding. On unbind it clears them before handing over to the base.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ShoppingAisle_ViewBinding extends BaseShoppingElement_ViewBinding {
  private ShoppingAisle target;

  @UiThread
  public ShoppingAisle_ViewBinding(ShoppingAisle target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw, naming the field, if the layout lacks either id.
    target.chkDone = Utils.findRequiredViewAsType(source, R.id.chk_done, "field 'chkDone'", CheckBox.class);
    target.txtClearList = Utils.findRequiredViewAsType(source, R.id.txt_clear_list, "field 'txtClearList'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingAisle target = this.target;
    // Guards against unbinding twice, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkDone = null;
    // Cleared before super.unbind so the base releases its own fields last.
    target.txtClearList = null;

    super.unbind();
  }
}
