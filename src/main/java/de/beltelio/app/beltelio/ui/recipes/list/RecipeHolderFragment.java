/*
 * Fills the list-and-filter holder with the recipe tabs as the main fragment and a recipe filter
 * fragment, and shows or hides the activity's TabLayout when the base asks.
 */
package de.beltelio.app.beltelio.ui.recipes.list;

import android.view.View;

import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.list.FilterFragment;
import de.beltelio.app.beltelio.ui.base.list.HolderListFilterFragment;

public class RecipeHolderFragment extends HolderListFilterFragment<RecipesActivity> {

    @Override
    protected BaseFragment createMainFragment() {
        return new RecipesTabFragment();
    }

    @Override
    protected FilterFragment createFilterFragment() {
        return new RecipesFilterFragment();
    }

    @Override
    public void hideTabs() {
        // GONE rather than INVISIBLE, so the tab bar also gives up its layout space while hidden.
        getController().getTabs().setVisibility(View.GONE);
    }

    @Override
    public void showTabs() {
        getController().getTabs().setVisibility(View.VISIBLE);
    }

    @Override
    public void stopScrollInFocusedList() {
        // not relevant for RecipeHolderFragment
    }
}
