/*
 * Binds the preparation-steps text view of a Description layout and sets it to null on unbind,
 * after the base has read its dimensions.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

@SuppressWarnings("FieldCanBeLocal")
public final class Description_ViewBinding extends BaseRecipeLayout_ViewBinding {
    private Description target;

    @UiThread
    public Description_ViewBinding(Description target) {
        this(target, target);
    }

    @UiThread
    public Description_ViewBinding(Description target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Fails with IllegalStateException if the layout lacks a TextView with this id.
        target.preperationSteps = Utils.findRequiredViewAsType(source, R.id.preperation_steps, "field 'preperationSteps'", TextView.class);
    }

    @Override
    public void unbind() {
        Description target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A second unbind throws because target is now null.
        this.target = null;

        target.preperationSteps = null;

        super.unbind();
    }
}
