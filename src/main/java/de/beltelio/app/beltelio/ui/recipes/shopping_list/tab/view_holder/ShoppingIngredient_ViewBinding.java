/*
 * Binds the check icon, checkbox and background layout of a ShoppingIngredient after the base
 * binding has looked up the optional section title. On unbind it nulls these fields before the
 * base releases its own.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class ShoppingIngredient_ViewBinding extends BaseShoppingElement_ViewBinding {
  private ShoppingIngredient target;

  @UiThread
  public ShoppingIngredient_ViewBinding(ShoppingIngredient target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw, naming the field in the message, if the layout lacks an id.
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.chkDone = Utils.findRequiredViewAsType(source, R.id.chk_done, "field 'chkDone'", CheckBox.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingIngredient target = this.target;
    // Fails on a second unbind because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.chkDone = null;
    // Cleared before super.unbind, in the reverse order of binding.
    target.layoutBackground = null;

    super.unbind();
  }
}
