/*
 * Shows one tab of workouts as a grid; the tab comes from the fragment arguments and is used to
 * build the data provider. The empty-state title, message and image depend on two things: whether
 * this is the favorites tab, and whether the filter is absent, a search filter or another filter.
 * Clicks on a card's info, video or favorite parts are checked against the data list and then
 * passed to the activity controller. When a workout changes elsewhere, onWorkoutModified replaces
 * it in place, or on the favorites tab removes it or reloads the list.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.ResourceAccessScope;
import de.beltelio.app.beltelio.components.provider.DataSearchFilter;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutProviderFilter;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutProviderWithFilter;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutTabEnum;
import de.beltelio.app.beltelio.ui.base.HeaderListAdapter;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;
import de.beltelio.app.beltelio.ui.base.list.ListFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.util.List;

public class WorkoutListFragment extends ListFragment<WorkoutsActivity, FitnessVideoResourceV1Dto, WorkoutProviderFilter, WorkoutProviderWithFilter> {

    private static final String ARGS_WORKOUTS_TAB = "WORKOUTS_TAB";

    /**
     * Stores the tab in the arguments Bundle, which Android keeps when the fragment is re-created;
     * getCurrentTab reads it back.
     */
    public static WorkoutListFragment newInstance(WorkoutTabEnum tab) {
        WorkoutListFragment fragment = new WorkoutListFragment();
        Bundle args = new Bundle(1);
        args.putSerializable(ARGS_WORKOUTS_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getNoResultsTitle() {
        final boolean isFavoriteList = isFavoritesTab();
        // On the favorites tab, a null filter means the favorites list itself is empty, and that
        // case has its own title. Every other case fills the generic filter title with either
        // "favorites" or "workouts".
        if (isFavoriteList && filter == null) {
            return getResources().getString(R.string.error_favorite_no_results_networkfragment);
        }
        return isFavoriteList ? String.format(getResources().getString(R.string.error_filter_no_results_networkfragment), getResources().getString(R.string.favorites))
                : String.format(getResources().getString(R.string.error_filter_no_results_networkfragment), getResources().getString(R.string.workouts));
    }

    @Override
    protected String getNoResultsMessage() {
        // Checks go from most to least specific. Favorites with no filter comes first, then a
        // search or other filter on favorites, then search, and finally the plain filter message
        // for workouts.
        boolean isFavoriteList = isFavoritesTab();
        if (isFavoriteList && filter == null) {
            return String.format(getResources().getString(R.string.favorite_message_no_results), getResources().getString(R.string.workouts));
        }
        if (isFavoriteList && filter instanceof DataSearchFilter) {
            return String.format(getResources().getString(R.string.search_message_no_results), getResources().getString(R.string.favorites));
        }
        if (isFavoriteList) {
            return String.format(getResources().getString(R.string.filter_message_no_results), getResources().getString(R.string.favorites));
        }
        if (filter instanceof DataSearchFilter) {
            return String.format(getResources().getString(R.string.search_message_no_results), getResources().getString(R.string.workouts));
        }
        return String.format(getResources().getString(R.string.filter_message_no_results), getResources().getString(R.string.workouts));
    }

    @Override
    protected int getNoResultsImage() {
        // The favorite icon appears only for an empty favorites tab without a filter. Any search
        // filter, on any tab, shows the search icon.
        if (isFavoritesTab() && filter == null) {
            return R.drawable.ic_favorite;
        }
        if (filter instanceof DataSearchFilter) {
            return R.drawable.ic_search;
        }
        return R.drawable.ic_filter_filled;
    }

    @Override
    protected ListAdapter createAdapter() {
        WorkoutAdapter workoutAdapter = new WorkoutAdapter(data);
        // Tapping the list header starts the billing activity.
        workoutAdapter.setHeaderOnClickListener(v -> startActivity(BillingActivity.newIntent(null, 0L, null, 0L)));
        workoutAdapter.setOnWorkoutClickListener(new WorkoutAdapter.WorkoutClickListener() {
            @Override
            public void onInfoClicked(int position, ResourceAccessScope ras, WorkoutAdapter.WorkoutViewHolder holder) {
                // Positions at or past the end of the data are ignored, so a click on a stale
                // position never calls get() out of range.
                if (position < data.size()) {
                    getController().showDetail(data.get(position), ras, holder);
                }
            }

            @Override
            public void onVideoClicked(int position, ResourceAccessScope ras, WorkoutAdapter.WorkoutViewHolder holder) {
                if (position < data.size()) {
                    getController().showVideo(data.get(position), ras);
                }
            }

            @Override
            public void onFavoriteClicked(int position, WorkoutAdapter.WorkoutViewHolder holder) {
                if (position < data.size()) {
                    getController().toggleFavorite(data.get(position), holder);
                }
            }
        });
        return workoutAdapter;
    }

    @Override
    protected WorkoutProviderWithFilter createProvider() {
        return new WorkoutProviderWithFilter(getCurrentTab());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // On tablets, each non-header item takes one of the two spans, giving two columns. The
        // header, and every item on phones, takes both spans and fills the whole row.
        final boolean isTablet = getController().isTablet();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(isTablet && adapter.getItemViewType(position) != HeaderListAdapter.HEADER){
                    return 1;
                }
                return 2;
            }
        });
        return gridLayoutManager;
    }

    /**
     * Called with a changed workout. The favorites tab updates its membership; every other tab
     * only refreshes the matching card.
     */
    public void onWorkoutModified(final FitnessVideoResourceV1Dto model) {
        if (isFavoritesTab()) {
            addOrRemove(model);
        } else {
            swapWorkout(model);
        }
    }

    private void addOrRemove(FitnessVideoResourceV1Dto model) {
        // A workout that is no longer a favorite is removed from the list at once. A workout that
        // became a favorite triggers a full reload with the current filter.
        if (!model.getFavorite()) {
            removeWorkout(model);
        } else {
            onFilterChanged(filter);
        }
    }

    private void removeWorkout(FitnessVideoResourceV1Dto model) {
        // Records whether the list holds a null entry. Null entries have no id, so the loop skips
        // them.
        Boolean containsNullElement = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) {
                containsNullElement = true;
                continue;
            }
            if (data.get(i).getId().equals(model.getId())) {
                // Only the first item with a matching id is removed. The removal is announced, and
                // then the range after it, because every later item has moved up one position.
                data.remove(i);
                if (adapter != null) {
                    adapter.notifyItemRemoved(i);
                    adapter.notifyItemRangeChanged(i, data.size() - i);
                }
                break;
            }
        }
        // If nothing is left, or only one entry remains while a null entry was seen, the list
        // counts as empty: it is cleared and the empty state is shown. For example, [null, w]
        // becomes [null] after removing w, so the size is 1 and the empty state appears.
        if (data.size() == 0 || (containsNullElement && data.size() == 1)) {
            data.clear();
            adapter.notifyDataSetChanged();
            displayError(getNoResultsTitle(), getNoResultsMessage(), getNoResultsImage(), false);
        }
    }

    private void swapWorkout(FitnessVideoResourceV1Dto model) {
        // A workout without an id cannot be matched to a list entry, so it is ignored.
        if (model == null || model.getId() == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null || !data.get(i).getId().equals(model.getId())) {
                continue;
            }
            // The new model goes in at the same index, so the card keeps its position and only
            // that one item is redrawn.
            data.remove(i);
            data.add(i, model);
            if (adapter != null) {
                adapter.notifyItemChanged(i);
            }
            break;
        }
    }

    @VisibleForTesting
    public List<FitnessVideoResourceV1Dto> getData(){
        return data;
    }

    public WorkoutTabEnum getCurrentTab() {
        WorkoutTabEnum tab = (WorkoutTabEnum) getArguments().getSerializable(ARGS_WORKOUTS_TAB);
        // Falls back to POPULAR when no tab was stored in the arguments.
        return tab == null ? WorkoutTabEnum.POPULAR : tab;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible, the create-program button follows the tab's setting. This
        // step is skipped when there is no controller.
        if (isVisibleToUser && getController() != null) {
            getController().showCreateProgramButton(getCurrentTab().isShowCreateProgram());
        }
    }

    public boolean isFavoritesTab() {
        // Whether this is the favorites tab comes from the tab's config extra, not from the tab
        // value itself.
        return getCurrentTab().getConfigExtra().isFavorites();
    }

    @Override
    protected void noContent() {
        // An empty list always hides the create-program button, whatever the tab's setting.
        super.noContent();
        getController().showCreateProgramButton(false);
    }

    @Override
    protected int getNetworkLoadingText() {
        return R.string.network_loading_workouts;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_workouts;
    }

}
