/*
 * Pairs the tabbed workout list, as the main fragment, with the workout filter panel, and shows or
 * hides the activity's tab strip through the controller.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.view.View;

import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.list.FilterFragment;
import de.beltelio.app.beltelio.ui.base.list.HolderListFilterFragment;

public class WorkoutHolderFragment extends HolderListFilterFragment<WorkoutsActivity> {

    @Override
    protected BaseFragment createMainFragment() {
        return new WorkoutTabFragment();
    }

    @Override
    protected FilterFragment createFilterFragment() {
        return new WorkoutFilterFragment();
    }

    @Override
    public void hideTabs() {
        // GONE removes the tab strip from the layout, so it takes up no space.
        getController().getTabs().setVisibility(View.GONE);
    }

    @Override
    public void showTabs() {
        getController().getTabs().setVisibility(View.VISIBLE);
    }
}
