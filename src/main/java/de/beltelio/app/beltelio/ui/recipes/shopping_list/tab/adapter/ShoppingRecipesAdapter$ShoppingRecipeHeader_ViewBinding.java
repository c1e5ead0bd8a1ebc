/*
 * ButterKnife binding for the group header holder: the constructor finds the title and clear-list
 * TextViews in the row view and stores them on the holder, and unbind drops those references
 * before the base binding unbinds its own.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class ShoppingRecipesAdapter$ShoppingRecipeHeader_ViewBinding extends BaseViewHolder_ViewBinding {
  private ShoppingRecipesAdapter.ShoppingRecipeHeader target;

  @UiThread
  public ShoppingRecipesAdapter$ShoppingRecipeHeader_ViewBinding(
      ShoppingRecipesAdapter.ShoppingRecipeHeader target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws when the layout lacks this id or the view found is not a
    // TextView.
    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txt_section_title, "field 'txtSectionTitle'", TextView.class);
    target.txtClearList = Utils.findRequiredViewAsType(source, R.id.txt_clear_list, "field 'txtClearList'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingRecipesAdapter.ShoppingRecipeHeader target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionTitle = null;
    target.txtClearList = null;

    super.unbind();
  }
}
