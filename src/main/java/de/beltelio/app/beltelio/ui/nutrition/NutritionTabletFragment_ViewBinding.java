/*
 * Binds the tablet nutrition screen's card list and toolbar into a NutritionTabletFragment and
 * clears both in unbind.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionTabletFragment_ViewBinding implements Unbinder {
    private NutritionTabletFragment target;

    @UiThread
    public NutritionTabletFragment_ViewBinding(NutritionTabletFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view is
        // not of the given type.
        target.listNutritionCards = Utils.findRequiredViewAsType(source, R.id.list_nutrition_cards, "field 'listNutritionCards'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NutritionTabletFragment target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listNutritionCards = null;
        target.toolbar = null;
    }
}
