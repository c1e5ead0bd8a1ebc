/*
 * Wires the go-to-recipes button of a ShoppingBrowseForRecipes to its click method through a
 * debouncing listener. It keeps the button so that unbind can detach the listener again.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class ShoppingBrowseForRecipes_ViewBinding extends BaseViewHolder_ViewBinding {
  private ShoppingBrowseForRecipes target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View goToRecipesButton;

  @UiThread
  public ShoppingBrowseForRecipes_ViewBinding(final ShoppingBrowseForRecipes target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Required lookup that throws if the layout has no such button.
    view = Utils.findRequiredView(source, R.id.btn_go_to_recipes, "method 'gotToRecipesClick'");
    goToRecipesButton = view;
    // Debounced so that a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToRecipesClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the button's reference to the holder through the anonymous
    // class.
    goToRecipesButton.setOnClickListener(null);
    goToRecipesButton = null;

    super.unbind();
  }
}
