/*
 * Binds the four FistsBarView rating fields of a FistsElement layout and routes the info button's
 * clicks to onClickButtonInfo. The button is not stored on the target; only the private reference
 * here keeps it. This lets unbind detach its listener after clearing the rating fields and before
 * calling the base.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.FistsBarView;

@SuppressWarnings("FieldCanBeLocal")
public final class FistsElement_ViewBinding extends BaseRecipeLayout_ViewBinding {
    private FistsElement target;

    private View viewButtonInfo;

    @UiThread
    public FistsElement_ViewBinding(FistsElement target) {
        this(target, target);
    }

    @UiThread
    public FistsElement_ViewBinding(final FistsElement target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Each rating must be a FistsBarView; a view that is absent or of another type throws
        // IllegalStateException.
        target.ratingLightCarbs = Utils.findRequiredViewAsType(source, R.id.rating_light_carbs, "field 'ratingLightCarbs'", FistsBarView.class);
        target.ratingProtein = Utils.findRequiredViewAsType(source, R.id.rating_protein, "field 'ratingProtein'", FistsBarView.class);
        target.ratingHeavyCarbs = Utils.findRequiredViewAsType(source, R.id.rating_heavy_carbs, "field 'ratingHeavyCarbs'", FistsBarView.class);
        target.ratingFat = Utils.findRequiredViewAsType(source, R.id.rating_fat, "field 'ratingFat'", FistsBarView.class);
        View view;
        // FistsElement has no field for the info button, so this reference is the only handle to
        // it.
        view = Utils.findRequiredView(source, R.id.button_info, "method 'onClickButtonInfo'");
        viewButtonInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonInfo();
            }
        });
    }

    @Override
    public void unbind() {
        FistsElement target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ratingLightCarbs = null;
        target.ratingProtein = null;
        target.ratingHeavyCarbs = null;
        target.ratingFat = null;

        // Detaching the listener drops its reference to the target, which would otherwise stay
        // reachable from the button.
        viewButtonInfo.setOnClickListener(null);
        viewButtonInfo = null;

        super.unbind();
    }
}
