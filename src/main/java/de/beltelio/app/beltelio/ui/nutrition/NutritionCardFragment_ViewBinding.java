/*
 * Binds the nine views of a nutrition card into a NutritionCardFragment and clears them again in
 * unbind. These include a header image, two captions, a footer and a start button. Views are
 * looked up by id inside the root passed to the constructor. No click listener is attached here,
 * so the start button is only bound as a field.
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

public final class NutritionCardFragment_ViewBinding implements Unbinder {
    private NutritionCardFragment target;

    @UiThread
    public NutritionCardFragment_ViewBinding(NutritionCardFragment target, View source) {
        this.target = target;

        // Lookups run in order and stop at the first missing or mistyped view, with an exception
        // whose message names the field. The layout must therefore contain every one of these ids.
        target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_nutrition, "field 'cardView'", CardView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
        target.imgHeaderBackground = Utils.findRequiredViewAsType(source, R.id.img_header_background, "field 'imgHeaderBackground'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtCaptionTop = Utils.findRequiredViewAsType(source, R.id.txt_caption_top, "field 'txtCaptionTop'", TextView.class);
        target.txtCaptionBottom = Utils.findRequiredViewAsType(source, R.id.txt_caption_bottom, "field 'txtCaptionBottom'", TextView.class);
        target.txtFooter = Utils.findRequiredViewAsType(source, R.id.txt_footer, "field 'txtFooter'", TextView.class);
        target.btnStartNutrition = Utils.findRequiredViewAsType(source, R.id.btn_start_nutrition, "field 'btnStartNutrition'", Button.class);
    }

    @Override
    public void unbind() {
        NutritionCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, so a repeated call finds
        // it null and throws instead of clearing twice.
        this.target = null;

        target.viewGradient = null;
        target.cardView = null;
        target.imgBackground = null;
        target.imgHeaderBackground = null;
        target.txtTitle = null;
        target.txtCaptionTop = null;
        target.txtCaptionBottom = null;
        target.txtFooter = null;
        target.btnStartNutrition = null;
    }
}
