/*
 * Base activity for a filterable, searchable list screen. It holds the current filter, mirrors it
 * in a clear button and menu icons, and pushes changes to every registered ListFragment. Filters
 * arrive from the holder fragment's panel through activateFilterAndShowResults, and all clearing
 * goes through deactivateFilter. A filter whose main data source is a DataSearchFilter counts as a
 * search, not a filter. The data sources, search query and active flag are saved with the instance
 * and rebuilt through createFilter on restore.
 */
package de.beltelio.app.beltelio.ui.base.list;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.DataProvider;
import de.beltelio.app.beltelio.components.provider.DataSearchFilter;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.ui.base.DrawerActivity;
import de.beltelio.app.beltelio.ui.recipes.list.RecipesActivity;
import de.beltelio.app.beltelio.ui.workouts.WorkoutsActivity;
import de.beltelio.app.beltelio.util.SearchManager;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public abstract class ListActivity<FILTER extends DataProvider<DATA, ?>, DATA> extends DrawerActivity implements SearchManager.SearchCallback {
    private final String BUNDLE_FILTER = "bundle_filter";
    private final String SEARCH_KEY = "search_key";
    private static final String FILTER_IS_OR_WAS_ACTIVE_KEY = "filterIsOrWasActive";

    /**
     * Set when a filter is applied and cleared by deactivateFilter only after it notifies, so list
     * fragments still receive the null filter. notifyFilterChanged skips list notification while
     * this is false, so a screen that never filtered is not reloaded.
     */
    private boolean filterIsOrWasActive = false;

    @Nullable
    @BindView(R.id.slogan)
    protected TextView slogan;
    @Nullable
    @BindView(R.id.appbar)
    protected AppBarLayout appbar;
    @Nullable
    @BindView(R.id.img_program_background)
    protected ImageView backgroundHeader;
    @Nullable
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.clear_filter)
    protected Button clearFilter;
    /**
     * Used as the clear button's right margin outside portrait, keeping it clear of the side
     * filter panel's width.
     */
    @BindDimen(R.dimen.landscape_filter_width)
    protected int filterWidth;
    /**
     * Filled only through registerListFragment and emptied through unregisterListFragment; each
     * entry receives onFilterChanged.
     */
    protected List<ListFragment<?, ?, FILTER, ?>> listFragments;
    /**
     * Null means neither a filter nor a search; otherwise an applied filter or a search filter.
     */
    protected FILTER currentFilter;

    private SearchManager searchManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        searchManager = new SearchManager(this);

        // Restoring only sets fields and the query, and listFragments does not exist yet, so
        // nothing is notified here.
        if (savedInstanceState != null) {
            restoreInstance(savedInstanceState);
        }

        if (!isPortrait()) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) clearFilter.getLayoutParams();
            params.setMargins(0, params.topMargin, filterWidth, params.bottomMargin);
        }

        listFragments = new LinkedList<>();

        if (appbar != null && collapsingToolbar != null) {
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                // Read on the first callback and kept; later changes to the range are not picked
                // up.
                int scrollRange = -1;

                @Override
                public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }

                    // verticalOffset runs from 0 when expanded to -scrollRange when collapsed.
                    // With a range of 300, an offset of -120 gives 180 and a ratio of 0.6. A full
                    // collapse or a zero range gives ratio 0, so it never divides by zero.
                    int offset = verticalOffset + scrollRange;
                    float ratio;

                    if (offset > 0) {
                        ratio = (float) offset / scrollRange;
                    } else {
                        ratio = 0;
                    }

                    onAppbarOffsetChanged(ratio, offset, scrollRange);
                }
            });

            // A transparent expanded title keeps the title hidden until the bar collapses.
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
            collapsingToolbar.setContentScrimColor(getHeaderBackgroundColor());
        }
    }

    protected abstract @LayoutRes
    int getLayout();

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        saveCurrentFragment(outState);

        // Only the data sources are saved. A null filter stores null, which restore treats like an
        // empty list.
        outState.putSerializable(BUNDLE_FILTER, currentFilter != null ? (Serializable) currentFilter.getDataSources() : null);
        outState.putString(SEARCH_KEY, searchManager.getQuery());
        outState.putBoolean(FILTER_IS_OR_WAS_ACTIVE_KEY, filterIsOrWasActive);
    }

    @SuppressWarnings ("unchecked")
    private void restoreInstance(Bundle savedInstanceState) {
        List<? extends DataSource<DATA, ?>> savedFilterList
            = (List<? extends DataSource<DATA, ?>>) savedInstanceState.getSerializable(BUNDLE_FILTER);

        // A missing or empty list leaves currentFilter null, so no filter or search is restored.
        if (savedFilterList != null && !savedFilterList.isEmpty()) {
            currentFilter = createFilter(savedFilterList);
        }

        String query = savedInstanceState.getString(SEARCH_KEY);
        searchManager.setQuery(query);

        filterIsOrWasActive = savedInstanceState.getBoolean(FILTER_IS_OR_WAS_ACTIVE_KEY, false);
    }

    protected abstract FILTER createFilter();

    protected abstract FILTER createFilter(List<? extends DataSource<DATA, ?>> filters);

    protected abstract @StringRes
    int getCollapsedTitle();

    protected boolean isSearchEnabled() {
        return true;
    }

    protected HolderListFilterFragment getHolderFragment() {
        // Casts the drawer's current fragment. The show and isOpen helpers null-check it;
        // openFilterList, closeFilterList and the clear click require a holder.
        return (HolderListFilterFragment) getCurrentFragment();
    }

    protected void collapseAppBar() {
        if (null != appbar) {
            // The field is checked again when the 250 ms delay ends because it may have been
            // cleared by then.
            appbar.postDelayed(() -> {
                if (null != appbar) appbar.setExpanded(false);
            }, 250);
        }
    }

    protected void onAppbarOffsetChanged(final float ratio, final int offset, final int scrollRange) {
        if (null != slogan) {
            slogan.setAlpha(ratio);
        }
    }

    protected int getHeaderBackgroundColor() {
        return ContextCompat.getColor(this, R.color.secondaryBackground);
    }

    protected void searchManagerCloseWithoutClear() {
        if (null != searchManager) {
            searchManager.closeWithoutClear();
        }
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        updateFilterUI();
    }

    public void updateFilterUI() {
        // Reads clear filter for a real filter and clear search for a search-only filter. The
        // button is hidden while the portrait filter panel is open.
        clearFilter.setText(hasActiveFilter() ? R.string.clear_filter : R.string.clear_search);
        clearFilter.setVisibility(hasActiveFilterOrSearch() && !isFilterOpen() ? View.VISIBLE : View.GONE);

        if (this instanceof WorkoutsActivity) {
            clearFilter.setBackground(AppCompatResources.getDrawable(this, R.drawable.workout_button));
        } else if (this instanceof RecipesActivity) {
            clearFilter.setBackground(AppCompatResources.getDrawable(this, R.drawable.recipe_button));
        } else {
            clearFilter.setBackground(AppCompatResources.getDrawable(this, R.drawable.primary_button));
        }

        // onPrepareOptionsMenu then recomputes item visibility and icons from the new state.
        supportInvalidateOptionsMenu();
    }

    protected boolean hasActiveFilter() {
        // Search filters do not count, so getFilter gives the panel a new filter while only a
        // search is active.
        return currentFilter != null && !(currentFilter.getMainDataSource() instanceof DataSearchFilter);
    }

    private boolean hasActiveFilterOrSearch() {
        return currentFilter != null;
    }

    /**
     * Also wired to the search view's close button. It drops any filter or search, then has the
     * panel reload its filter so no stale selection remains.
     */
    @OnClick(R.id.clear_filter)
    void onClearFilterClick() {
        searchManagerCloseWithoutClear();
        deactivateFilter();
        getHolderFragment().refreshFilterUI();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_programs, menu);

        if (isCastOnScreen()) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        }

        MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Lets the expanded search field use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView closeSearchBtn = searchView.findViewById(R.id.search_close_btn);
        closeSearchBtn.setOnClickListener(view -> onClearFilterClick());

        // Returning true from both lets the search item expand and collapse normally.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(final MenuItem item) {
                return true;
            }
            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                return true;
            }
        });
        if (isSearchEnabled()) {
            searchManager.swap(searchMenuItem);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Recomputed on every invalidation, with icons tinted white; the close item shows only
        // while the panel is open in portrait.
        MenuItem closeFilter = menu.findItem(R.id.close_filter).setVisible(isFilterOpen());
        MenuItem searchMenuItem = menu.findItem(R.id.search).setVisible(isSearchEnabled() && showSearchButton());

        Draw.loadVector(R.drawable.ic_close)
            .colorRes(R.color.white)
            .into(closeFilter);

        Draw.loadVector(R.drawable.ic_search)
            .colorRes(R.color.white)
            .into(searchMenuItem);

        MenuItem toggleFilter = menu.findItem(R.id.open_filter).setVisible(showFilterButton());
        // The filled icon marks an applied filter; a search alone keeps the outline icon.
        Draw.loadVector(hasActiveFilter() ? R.drawable.ic_filter_filled : R.drawable.ic_filter)
            .colorRes(R.color.white)
            .into(toggleFilter);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.open_filter:
                openFilterList();
                return true;
            case R.id.close_filter:
                closeFilterList();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void clearSearch() {
        // Only a search filter is removed, so clearing the search keeps an applied filter.
        if (currentFilter != null && currentFilter.getDataSource() instanceof DataSearchFilter) {
            deactivateFilter();
        }
    }

    @Override
    public void doSearch(String query) {

    }

    protected boolean isFilterOpen() {
        return getHolderFragment() != null && getHolderFragment().isFilterOpen();
    }

    private boolean showFilterButton() {
        return getHolderFragment() != null && getHolderFragment().showFilterButton();
    }

    private boolean showSearchButton() {
        return getHolderFragment() != null && getHolderFragment().showSearchButton();
    }

    public void openFilterList() {
        searchManagerCloseWithoutClear();
        getHolderFragment().stopScrollInFocusedList();
        getHolderFragment().hideTabs();
        getHolderFragment().openFilterList();
        supportInvalidateOptionsMenu();
    }

    public void closeFilterList() {
        getHolderFragment().showTabs();
        getHolderFragment().closeFilterList();
        supportInvalidateOptionsMenu();
    }

    public FILTER getFilter() {
        // Without an applied filter (none, or only a search) a new filter is created, so the panel
        // starts empty instead of editing the search.
        return !hasActiveFilter() ? createFilter() : currentFilter;
    }

    public void deactivateFilter() {
        currentFilter = null;
        notifyFilterChanged();
        filterIsOrWasActive = false;
    }

    public void activateFilterAndShowResults(FILTER filter) {
        // An edited filter with no active data source is treated as a clear; in both cases the
        // panel closes.
        if (filter.isDataSourceActive()) {
            searchManagerCloseWithoutClear();
            activateFilter(filter);
        } else {
            deactivateFilter();
        }
        closeFilterList();
    }

    protected void activateFilter(FILTER filter) {
        // Set before notifying so the list fragments receive the new filter.
        filterIsOrWasActive = true;
        currentFilter = filter;
        notifyFilterChanged();
    }

    private void notifyFilterChanged() {
        clearFilter.setVisibility(currentFilter == null ? View.GONE : View.VISIBLE);
        updateFilterUI();

        if (!filterIsOrWasActive) {
            return;
        }

        if (currentFilter != null) {
            // Resets the filter's index to 0 before the lists reload with it.
            currentFilter.setCurrentIndex(0);
        }

        for (ListFragment listFragment : listFragments) {
            listFragment.onFilterChanged(currentFilter);
        }
    }

    public void registerListFragment(ListFragment<?, ?, FILTER, ?> listFragment) {
        listFragments.add(listFragment);
    }

    public void unregisterListFragment(ListFragment<?, ?, FILTER, ?> listFragment) {
        listFragments.remove(listFragment);
    }

    @Override
    public void onBackPressed() {
        // Child back-stack entries come from openFilterList, so back first closes the filter panel
        // instead of leaving the screen.
        if (getHolderFragment() != null && getHolderFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
            closeFilterList();
        } else {
            super.onBackPressed();
        }
    }
}
