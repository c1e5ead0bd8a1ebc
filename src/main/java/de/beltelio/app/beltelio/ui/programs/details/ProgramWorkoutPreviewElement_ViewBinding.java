/*
 * Binds ProgramWorkoutPreviewElement's title view by id and clears it on unbind; the base holder's
 * binding is set up first and released last.
 */
package de.beltelio.app.beltelio.ui.programs.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class ProgramWorkoutPreviewElement_ViewBinding extends BaseViewHolder_ViewBinding {
    private ProgramWorkoutPreviewElement target;

    @UiThread
    public ProgramWorkoutPreviewElement_ViewBinding(ProgramWorkoutPreviewElement target, View source) {
        // The base binding receives only the context, not the source view.
        super(target, source.getContext());

        this.target = target;

        target.workoutName = Utils.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutName'", TextView
                .class);
    }

    @Override
    public void unbind() {
        ProgramWorkoutPreviewElement target = this.target;
        // Unbinding twice throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.workoutName = null;

        super.unbind();
    }
}
