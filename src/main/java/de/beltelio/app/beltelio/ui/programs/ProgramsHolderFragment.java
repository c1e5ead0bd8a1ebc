package de.beltelio.app.beltelio.ui.programs;

import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.list.FilterFragment;
import de.beltelio.app.beltelio.ui.base.list.HolderListFilterFragment;

/**
 * Holds the program list and the program filter panel.
 */
public class ProgramsHolderFragment extends HolderListFilterFragment<ProgramsActivity> {

    /**
     * The list is the main content; the filter is created separately below.
     */
    @Override
    protected BaseFragment createMainFragment() {
        return new ProgramListFragment();
    }

    @Override
    protected FilterFragment createFilterFragment() {
        return new ProgramsFilterFragment();
    }

    @Override
    public void hideTabs() {
        // tab visibility stays unchanged on the programs screen
    }

    @Override
    public void showTabs() {
        // tab visibility stays unchanged on the programs screen
    }
}
