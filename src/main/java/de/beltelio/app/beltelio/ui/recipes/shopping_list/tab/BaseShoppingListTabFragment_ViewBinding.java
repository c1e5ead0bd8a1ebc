/*
 * Connects a BaseShoppingListTabFragment to its inflated view. The constructor looks up the list,
 * the empty panel and the basket icon by id and stores them in the fragment's fields. It also
 * attaches click handlers on the icon and the go-to-recipes button, and both call
 * onGoToRecipesClicked. unbind undoes all of this exactly once, clearing the fields and detaching
 * the listeners.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BaseShoppingListTabFragment_ViewBinding implements Unbinder {
  private BaseShoppingListTabFragment target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View viewImgShoppingBasket;

  private View viewBtnGoToRecipes;

  @UiThread
  public BaseShoppingListTabFragment_ViewBinding(final BaseShoppingListTabFragment target,
      View source) {
    this.target = target;

    View view;
    target.listItems = Utils.findRequiredViewAsType(source, R.id.list, "field 'listItems'", RecyclerView.class);
    target.layoutEmptyBasket = Utils.findRequiredViewAsType(source, R.id.layout_empty_basket, "field 'layoutEmptyBasket'", LinearLayout.class);
    // The icon is looked up once and serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.img_shopping_basket, "field 'imgShoppingBasket' and method 'onGoToRecipesClicked'");
    target.imgShoppingBasket = Utils.castView(view, R.id.img_shopping_basket, "field 'imgShoppingBasket'", ImageView.class);
    viewImgShoppingBasket = view;
    // Debounced listeners drop repeated clicks in quick succession, so one tap navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToRecipesClicked();
      }
    });
    // The button has no field in the fragment; it is held here only so its listener can be
    // detached later.
    view = Utils.findRequiredView(source, R.id.btn_go_to_recipes, "method 'onGoToRecipesClicked'");
    viewBtnGoToRecipes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToRecipesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShoppingListTabFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before the views are dropped.
    this.target = null;

    target.listItems = null;
    target.layoutEmptyBasket = null;
    target.imgShoppingBasket = null;

    viewImgShoppingBasket.setOnClickListener(null);
    viewImgShoppingBasket = null;
    viewBtnGoToRecipes.setOnClickListener(null);
    viewBtnGoToRecipes = null;
  }
}
