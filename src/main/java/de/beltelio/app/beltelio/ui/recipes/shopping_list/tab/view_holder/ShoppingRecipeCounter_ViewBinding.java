/*
 * Binds the required section title of a ShoppingRecipeCounter from its item view. On unbind it
 * nulls the title, then lets the base binding release the rest.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class ShoppingRecipeCounter_ViewBinding extends BaseViewHolder_ViewBinding {
  private ShoppingRecipeCounter target;

  @UiThread
  public ShoppingRecipeCounter_ViewBinding(ShoppingRecipeCounter target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws, naming the field, if the layout lacks the title id.
    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txt_section_title, "field 'txtSectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingRecipeCounter target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionTitle = null;

    super.unbind();
  }
}
