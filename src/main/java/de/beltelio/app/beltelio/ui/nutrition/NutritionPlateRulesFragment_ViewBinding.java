/*
 * Binds the plate-rules screen's three recycler lists, its three PDF text views and a content
 * width, on top of the views bound by NutritionSwipeFragment_ViewBinding. The super constructor
 * runs first, so the shared header views are bound before these. unbind clears this class's fields
 * before delegating to the parent, as the parent's @CallSuper asks.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionPlateRulesFragment_ViewBinding extends NutritionSwipeFragment_ViewBinding {
    /**
     * This is kept apart from the parent's private target. Both point at the same fragment, and
     * each is cleared by its own unbind.
     */
    private NutritionPlateRulesFragment target;

    @UiThread
    public NutritionPlateRulesFragment_ViewBinding(NutritionPlateRulesFragment target, View source) {
        super(target, source);
        this.target = target;

        target.listBalancedPlate = Utils.findRequiredViewAsType(source, R.id.list_balanced_plate, "field 'listBalancedPlate'", RecyclerView.class);
        target.listLightPlate = Utils.findRequiredViewAsType(source, R.id.list_light_plate, "field 'listLightPlate'", RecyclerView.class);
        target.listSnack = Utils.findRequiredViewAsType(source, R.id.list_snack, "field 'listSnack'", RecyclerView.class);
        // The array order is standard, vegetarian, vegan, so indexes 0 to 2 map to those three
        // ids.
        target.pdfTextViews = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.txt_pdf_standard, "field 'pdfTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_pdf_vegetarian, "field 'pdfTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.txt_pdf_vegan, "field 'pdfTextViews'", TextView.class)
        );

        Resources res = source.getContext().getResources();
        // This is read as whole pixels once at bind time; unbind leaves this int in place.
        target.contentWidth = res.getDimensionPixelSize(R.dimen.tablet_centered_content_width);
    }

    @Override
    public void unbind() {
        NutritionPlateRulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listBalancedPlate = null;
        target.listLightPlate = null;
        target.listSnack = null;
        target.pdfTextViews = null;

        super.unbind();
    }
}
