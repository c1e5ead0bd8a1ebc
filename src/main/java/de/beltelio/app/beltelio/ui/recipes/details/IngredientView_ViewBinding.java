/*
 * Binds an IngredientView layout: the servings text, the shopping-list text, the ingredient
 * container, three click targets that call increaseIngredients, decreaseIngredients and
 * onShoppingListClicked, and two colours. The colours are resolved once here from the view's
 * context and stored as ints, so resource changes after binding are not picked up. unbind clears
 * the fields, detaches all three listeners and then calls the base.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

@SuppressWarnings("FieldCanBeLocal")
public final class IngredientView_ViewBinding extends BaseRecipeLayout_ViewBinding {
    private IngredientView target;

    private View viewIncreaseIngredients;
    private View viewDecreaseIngredients;
    private View viewShoppingList;

    @UiThread
    public IngredientView_ViewBinding(IngredientView target) {
        this(target, target);
    }

    @UiThread
    public IngredientView_ViewBinding(final IngredientView target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.recipeServings = Utils.findRequiredViewAsType(source, R.id.txt_recipe_servings, "field 'recipeServings'", TextView.class);
        target.txtShoppingList = Utils.findRequiredViewAsType(source, R.id.txt_shopping_list, "field 'txtShoppingList'", TextView.class);
        target.layoutIngredients = Utils.findRequiredViewAsType(source, R.id.layout_ingredients, "field 'layoutIngredients'", LinearLayout.class);
        View view;
        // Each button view is kept privately because the target has no field for it, and unbind
        // needs the reference to remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_increase_ingredients, "method 'increaseIngredients'");
        viewIncreaseIngredients = view;
        // Debounced, so a fast double tap calls increaseIngredients only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.increaseIngredients();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_decrease_ingredients, "method 'decreaseIngredients'");
        viewDecreaseIngredients = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.decreaseIngredients();
            }
        });
        // The click target is the layout_shopping_list view, which is separate from the
        // txtShoppingList field bound above.
        view = Utils.findRequiredView(source, R.id.layout_shopping_list, "method 'onShoppingListClicked'");
        viewShoppingList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShoppingListClicked();
            }
        });

        Context context = source.getContext();
        // ContextCompat.getColor resolves the colour against the context's theme on every API
        // level.
        target.recipePrimaryColor = ContextCompat.getColor(context, R.color.recipe_primary);
        target.recipeIngredientLabelColor = ContextCompat.getColor(context, R.color.recipe_ingredient_label);
    }

    @Override
    public void unbind() {
        IngredientView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recipeServings = null;
        target.txtShoppingList = null;
        target.layoutIngredients = null;

        // Listeners are removed before the references are dropped; otherwise the views would still
        // call into the unbound target.
        viewIncreaseIngredients.setOnClickListener(null);
        viewIncreaseIngredients = null;
        viewDecreaseIngredients.setOnClickListener(null);
        viewDecreaseIngredients = null;
        viewShoppingList.setOnClickListener(null);
        viewShoppingList = null;

        super.unbind();
    }
}
