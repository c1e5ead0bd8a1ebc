/*
 * Connects FavoriteDetailFragment's four view fields to views found by id in the inflated layout,
 * and routes clicks on the organize button to onClickButtonOrganizeWorkouts; unbind reverses all
 * of this. The parent binding is set up first and torn down last, so these fields sit on top of
 * the base fragment's bindings.
 */
package de.beltelio.app.beltelio.ui.programs.details;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.programs.ProgramDetailFragment_ViewBinding;

public class FavoriteDetailFragment_ViewBinding extends ProgramDetailFragment_ViewBinding {
    private FavoriteDetailFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View buttonOrganizeWorkoutsView;

    @UiThread
    public FavoriteDetailFragment_ViewBinding(final FavoriteDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Every lookup is required: a missing id or a wrong view type fails here with the field
        // named in the message.
        target.relatedWorkouts = Utils.findRequiredViewAsType(source, R.id.related_workouts, "field 'relatedWorkouts'", RecyclerView.class);
        target.txtWorkoutsTitle = Utils.findRequiredViewAsType(source, R.id.textview_workouts_title, "field 'txtWorkoutsTitle'", TextView.class);
        target.txtWorkoutsFooter = Utils.findRequiredViewAsType(source, R.id.textview_workouts_footer, "field 'txtWorkoutsFooter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_organize_workouts, "field 'buttonOrganizeWorkouts' and method 'onClickButtonOrganizeWorkouts'");
        target.buttonOrganizeWorkouts = Utils.castView(view, R.id.button_organize_workouts, "field 'buttonOrganizeWorkouts'", Button.class);
        buttonOrganizeWorkoutsView = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a rapid double tap opens the activity only once.
        buttonOrganizeWorkoutsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickButtonOrganizeWorkouts();
            }
        });
    }

    @Override
    public void unbind() {
        FavoriteDetailFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relatedWorkouts = null;
        target.txtWorkoutsTitle = null;
        target.txtWorkoutsFooter = null;
        target.buttonOrganizeWorkouts = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        buttonOrganizeWorkoutsView.setOnClickListener(null);
        buttonOrganizeWorkoutsView = null;

        super.unbind();
    }
}
