/*
 * Binds the nutrition container of a Nutrition layout and sets it to null on unbind, after the
 * base binding has read its dimensions.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

@SuppressWarnings("FieldCanBeLocal")
public final class Nutrition_ViewBinding extends BaseRecipeLayout_ViewBinding {
    private Nutrition target;

    @UiThread
    public Nutrition_ViewBinding(Nutrition target) {
        this(target, target);
    }

    @UiThread
    public Nutrition_ViewBinding(Nutrition target, View source) {
        super(target, source.getContext());

        this.target = target;

        // A layout without a LinearLayout of id layout_nutrition throws IllegalStateException
        // here.
        target.layoutNutrition = Utils.findRequiredViewAsType(source, R.id.layout_nutrition, "field 'layoutNutrition'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Nutrition target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once target is null, a repeated unbind throws instead of clearing twice.
        this.target = null;

        target.layoutNutrition = null;

        super.unbind();
    }
}
