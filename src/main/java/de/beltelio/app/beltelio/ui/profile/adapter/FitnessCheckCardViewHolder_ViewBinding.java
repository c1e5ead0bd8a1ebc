/*
 * Fills the six view fields of FitnessCheckCardViewHolder from its card layout, looking each up by
 * id and checking its type, and sets them back to null on unbind. If any id is missing or its view
 * has another type, construction throws, and the message names the affected field. After unbind,
 * the holder's fields are null and any further unbind throws IllegalStateException.
 */
package de.beltelio.app.beltelio.ui.profile.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckAnimationView;

public final class FitnessCheckCardViewHolder_ViewBinding implements Unbinder {
    private FitnessCheckCardViewHolder target;

    @UiThread
    public FitnessCheckCardViewHolder_ViewBinding(FitnessCheckCardViewHolder target, View source) {
        this.target = target;

        // Each lookup checks the found view against the given class as well as its presence, so
        // changing a view's type in the layout breaks binding here.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_center, "field 'animationView'", FitnessCheckAnimationView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
        // Both containers are bound at once, so the layout must contain both fitness_check_present
        // and fitness_check_not_present.
        target.fitnessCheckPresent = Utils.findRequiredViewAsType(source, R.id.fitness_check_present, "field 'fitnessCheckPresent'", RelativeLayout.class);
        target.fitnessCheckNotPresent = Utils.findRequiredViewAsType(source, R.id.fitness_check_not_present, "field 'fitnessCheckNotPresent'", LinearLayout.class);
        target.textLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLevel'", TextView.class);
        target.textLastDate = Utils.findRequiredViewAsType(source, R.id.text_last_date, "field 'textLastDate'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled; nulling it first
        // makes a repeated call fail the check above.
        FitnessCheckCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.animationView = null;
        target.background = null;
        target.fitnessCheckPresent = null;
        target.fitnessCheckNotPresent = null;
        target.textLevel = null;
        target.textLastDate = null;
    }
}
