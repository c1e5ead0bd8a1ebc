/*
 * Fills the header card holder's fields: three total text views, a calories divider and the
 * total-calories layout, looked up by id in the given root view. unbind sets each field back to
 * null, so the holder must not use them after unbinding. A missing id throws at construction time.
 */
package de.beltelio.app.beltelio.ui.profile.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class HeaderCardViewHolder_ViewBinding implements Unbinder {
    private HeaderCardViewHolder target;

    @UiThread
    public HeaderCardViewHolder_ViewBinding(HeaderCardViewHolder target, View source) {
        this.target = target;

        target.calories = Utils.findRequiredViewAsType(source, R.id.totalCalories, "field 'calories'", TextView.class);
        target.workouts = Utils.findRequiredViewAsType(source, R.id.totalWorkouts, "field 'workouts'", TextView.class);
        target.programs = Utils.findRequiredViewAsType(source, R.id.totalPrograms, "field 'programs'", TextView.class);
        // The divider is looked up without a type check, so any View subclass with this id is
        // accepted.
        target.viewCaloriesDivider = Utils.findRequiredView(source, R.id.viewCaloriesDivider, "field 'viewCaloriesDivider'");
        target.layoutTotalCalories = Utils.findRequiredViewAsType(source, R.id.layoutTotalCalories, "field 'layoutTotalCalories'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HeaderCardViewHolder target = this.target;
        // A second unbind throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.calories = null;
        target.workouts = null;
        target.programs = null;
        target.viewCaloriesDivider = null;
        target.layoutTotalCalories = null;
    }
}
