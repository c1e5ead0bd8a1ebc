/*
 * Binds the cooking-mode switch of a CookingMode layout and routes its clicks to
 * onCookingModeClicked; unbind removes the listener and the field again. The dimensions from the
 * base binding are read before the switch is looked up.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class CookingMode_ViewBinding extends BaseRecipeLayout_ViewBinding {
    private CookingMode target;

    private View viewSwitchCookingMode;

    @UiThread
    public CookingMode_ViewBinding(CookingMode target) {
        // CookingMode is itself the view that is searched for the switch.
        this(target, target);
    }

    @UiThread
    public CookingMode_ViewBinding(final CookingMode target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // One view serves both as the field and as the click source, so it is looked up once and
        // then cast, failing if it is not a SwitchCompat.
        view = Utils.findRequiredView(source, R.id.switch_cooking_mode, "field 'switchCookingMode' and method 'onCookingModeClicked'");
        target.switchCookingMode = Utils.castView(view, R.id.switch_cooking_mode, "field 'switchCookingMode'", SwitchCompat.class);
        viewSwitchCookingMode = view;
        // The debouncing listener lets rapid repeated taps call the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCookingModeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CookingMode target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.switchCookingMode = null;

        // The listener is removed through the kept view reference, since the target's field is
        // already null.
        viewSwitchCookingMode.setOnClickListener(null);
        viewSwitchCookingMode = null;

        super.unbind();
    }
}
