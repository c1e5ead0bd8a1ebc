/*
 * Supplies the settings a generic paged list screen needs to show favourite workouts: a shared
 * view model, a paged adapter whose click handler is tagged with the favourites tracking position,
 * empty-state title, image and description, one sort option, and a favourites filter.
 */
package com.beltelio.presentation.features.lists.favorite

import androidx.navigation.fragment.findNavController
import com.beltelio.data.repositories.tasks.WorkoutOptions
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.base.navGraphViewModels
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SimpleListFragment
import com.beltelio.presentation.features.lists.SortType
import com.beltelio.presentation.features.lists.workout.LegacyWorkoutListViewModel
import com.beltelio.presentation.features.lists.workout.LegacyWorkoutPagedListAdapter
import com.beltelio.presentation.features.lists.workout.createWorkoutListener
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R

class FavoriteWorkoutListFragment : SimpleListFragment<ListType.Workout, WorkoutOptions, FavoriteDashboardFragment>() {

    /**
     * Obtained with navGraphViewModels for R.id.fragmentProfile through this fragment's nav
     * controller, so it is tied to that graph rather than to this fragment alone.
     */
    override val listViewModel: LegacyWorkoutListViewModel by navGraphViewModels(R.id.fragmentProfile) {
        findNavController()
    }

    override val listAdapter = LegacyWorkoutPagedListAdapter(createWorkoutListener(TrackingPosition.FAVORITES))

    override val noResultsTitle = com.beltelio.shared.R.string.no_favorites_title

    override val noResultsImageRes = R.drawable.ic_favorite_border

    override val sortTypes = listOf(SortType.Workout.Popular)

    /**
     * A getter, so each read builds a new map with createFavoriteFilter instead of reusing a
     * stored one.
     */
    override val defaultFilter: FilterMap
        get() = FilterMap.createFavoriteFilter()

    override val noResultsDescription = com.beltelio.shared.R.string.no_favorite_workout_description
}
