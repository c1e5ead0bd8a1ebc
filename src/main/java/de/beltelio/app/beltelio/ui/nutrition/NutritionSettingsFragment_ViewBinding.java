/*
 * Binds the nutrition settings screen into a NutritionSettingsFragment: a toolbar, a gradient, the
 * program title, three food-type labels with their cards, and two click handlers. The clickable
 * views are also held in this object's own fields. The cancel view has no field on the fragment,
 * yet unbind must reach both views to remove their listeners. Food types are bound as parallel
 * arrays, and an elevation size is read from resources once at bind time.
 */
package de.beltelio.app.beltelio.ui.nutrition;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.custom.RoundedTextView;

public final class NutritionSettingsFragment_ViewBinding implements Unbinder {
    private NutritionSettingsFragment target;

    /**
     * These are held only so that unbind can detach the listeners set in the constructor.
     */
    private View txtChangeView;
    private View txtCancelProgramView;

    @UiThread
    public NutritionSettingsFragment_ViewBinding(final NutritionSettingsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewGradient = Utils.findRequiredView(source, R.id.view_gradient, "field 'viewGradient'");
        target.txtProgramTitle = Utils.findRequiredViewAsType(source, R.id.txt_program_title, "field 'txtProgramTitle'", RoundedTextView.class);
        View view;
        // One lookup serves both the field and the click method, so the error message names both;
        // castView then checks the type.
        view = Utils.findRequiredView(source, R.id.txt_change, "field 'txtChange' and method 'onChangeClicked'");
        target.txtChange = Utils.castView(view, R.id.txt_change, "field 'txtChange'", TextView.class);
        txtChangeView = view;
        // The debouncing listener drops clicks that arrive before the main thread has finished
        // with the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_cancel_program, "method 'onCancelProgramClicked'");
        txtCancelProgramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelProgramClicked();
            }
        });
        // Both arrays use the order everything, vegetarian, vegan, so the same index picks a label
        // and its card.
        target.txtFoodTypes = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.txt_everything, "field 'txtFoodTypes'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.txt_vegetarian, "field 'txtFoodTypes'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.txt_vegan, "field 'txtFoodTypes'", TextView.class)
        );
        target.cardFoodTypes = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.card_everything, "field 'cardFoodTypes'", CardView.class),
            Utils.findRequiredViewAsType(source, R.id.card_vegetarian, "field 'cardFoodTypes'", CardView.class),
            Utils.findRequiredViewAsType(source, R.id.card_vegan, "field 'cardFoodTypes'", CardView.class)
        );

        Resources res = source.getContext().getResources();
        // getDimension keeps the fractional pixel value as a float, unlike getDimensionPixelSize.
        target.foodTypeElevation = res.getDimension(R.dimen.spacing_6);
    }

    @Override
    public void unbind() {
        NutritionSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewGradient = null;
        target.txtProgramTitle = null;
        target.txtChange = null;
        target.txtFoodTypes = null;
        target.cardFoodTypes = null;

        // Listeners are removed from the views themselves, so a view that outlives the binding no
        // longer calls into the fragment.
        txtChangeView.setOnClickListener(null);
        txtChangeView = null;
        txtCancelProgramView.setOnClickListener(null);
        txtCancelProgramView = null;
    }
}
