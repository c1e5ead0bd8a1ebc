/*
 * Looks up each view field of RecipePreviewElement in the item view and sets them to null again on
 * unbind. The base binding runs first, so the inherited image view is set before these fields. On
 * unbind, these fields are cleared before the base clears its own.
 */
package de.beltelio.app.beltelio.ui.recipes;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.recipes.details.BaseRecipeDetailElement_ViewBinding;

@SuppressWarnings("FieldCanBeLocal")
public class RecipePreviewElement_ViewBinding extends BaseRecipeDetailElement_ViewBinding {
    /**
     * Set to null on unbind, so a second unbind throws.
     */
    private RecipePreviewElement target;

    @UiThread
    public RecipePreviewElement_ViewBinding(RecipePreviewElement target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, naming the field given in the description string.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
        target.imgFavourite = Utils.findRequiredViewAsType(source, R.id.img_favourite, "field 'imgFavourite'", ImageView.class);
        target.imgShoppingList = Utils.findRequiredViewAsType(source, R.id.img_shopping_list, "field 'imgShoppingList'", ImageView.class);
        target.txtShoppingList = Utils.findRequiredViewAsType(source, R.id.txt_shopping_list, "field 'txtShoppingList'", TextView.class);
        target.imgShoppingListDelete = Utils.findRequiredViewAsType(source, R.id.img_shopping_list_delete, "field 'imgShoppingListDelete'", ImageView.class);
        target.layoutRecipeIcons = Utils.findRequiredViewAsType(source, R.id.layout_recipe_icons, "field 'layoutRecipeIcons'", ViewGroup.class);
        target.txtPortions = Utils.findRequiredViewAsType(source, R.id.txt_portions, "field 'txtPortions'", TextView.class);
    }

    @Override
    public void unbind() {
        RecipePreviewElement target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind fail at once instead of
        // touching a released element.
        this.target = null;

        target.txtTitle = null;
        target.txtSubtitle = null;
        target.txtDetails = null;
        target.imgFavourite = null;
        target.imgShoppingList = null;
        target.txtShoppingList = null;
        target.imgShoppingListDelete = null;
        target.layoutRecipeIcons = null;
        target.txtPortions = null;

        super.unbind();
    }
}
