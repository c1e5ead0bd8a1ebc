/*
 * Binds the views of an active nutrition card into the fields of a NutritionCardActiveFragment
 * through ButterKnife, and releases them again. The constructor finds each view by id inside the
 * given root and stores it on the target. unbind nulls those same seven fields so the fragment
 * stops holding the views. Build one binding per inflated root, then call unbind once.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class NutritionCardActiveFragment_ViewBinding implements Unbinder {
    private NutritionCardActiveFragment target;

    @UiThread
    public NutritionCardActiveFragment_ViewBinding(NutritionCardActiveFragment target, View source) {
        this.target = target;

        // viewGradient stays a plain View with no type check. The other lookups also check the
        // class, and each fails with an exception naming the field when the id or the type does
        // not match.
        target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_nutrition, "field 'cardView'", CardView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgZoneIcon = Utils.findRequiredViewAsType(source, R.id.img_zone_icon, "field 'imgZoneIcon'", ImageView.class);
        target.txtAverage = Utils.findRequiredViewAsType(source, R.id.txt_average, "field 'txtAverage'", TextView.class);
        target.btnEnterPoints = Utils.findRequiredViewAsType(source, R.id.btn_enter_points, "field 'btnEnterPoints'", Button.class);
    }

    @Override
    public void unbind() {
        NutritionCardActiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGradient = null;
        target.cardView = null;
        target.imgBackground = null;
        target.txtTitle = null;
        target.imgZoneIcon = null;
        target.txtAverage = null;
        target.btnEnterPoints = null;
    }
}
