/*
 * Shows workouts as a vertical grid of video cards on a TV screen, with a title, a search button
 * and a reload when a workout's detail screen reports a change. onCreate reads the arguments built
 * by createArgs or createArgsWithFree. It picks a filtered workout provider, wraps it in a paged
 * DataAdapter and starts loading the first page. Selecting a card forwards the item to the
 * adapter, and clicking a card logs a tracking event and opens the detail activity for a result.
 * Arguments must be present, because dataAdapter is only assigned in that branch.
 */
package com.beltelio.presentation.features.workout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SearchOrbView
import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.models.containsAny
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataAdapter
import com.beltelio.presentation.common.DataProviderWithFilter
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.entities.TabConfigExtra
import com.beltelio.presentation.features.base.BaseVerticalGridSupportFragment
import com.beltelio.presentation.features.base.LoaderTvActivity
import com.beltelio.presentation.features.base.TvSearchFragment
import com.beltelio.presentation.features.base.VideoCardPresenter
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class WorkoutTvGridFragment :
    BaseVerticalGridSupportFragment<LoaderTvActivity>(),
    OnItemViewSelectedListener,
    OnItemViewClickedListener {

    /**
     * Assigned only when onCreate finds arguments, so reloadWorkouts and onItemSelected would
     * throw if called without them.
     */
    private lateinit var dataAdapter: DataAdapter<FitnessVideoResourceV1Dto, TabConfigExtra>
    private val tracking: Tracking = App.instance.injection.tracking(this)

    private fun reloadWorkouts() {
        dataAdapter.reset()
        // Resetting and then clearing empties the grid before the placeholders are added, so old
        // cards never mix with the new page.
        dataAdapter.clear()
        // Placeholders for one page of cards while loading
        repeat(ROW_SIZE * COLUMN_SIZE) { dataAdapter.add(null) }
        // If the provider reports an empty result, the fragment leaves by popping the back stack
        // instead of showing an empty grid.
        dataAdapter.provider.addOnEmptyResultListener { controller.supportFragmentManager.popBackStack() }
        dataAdapter.loadNext()
    }

    override fun changeBackground() {
        super.changeBackground()
        controller.backgroundModel
            .bindWorkoutBackground()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the detail activity started from onItemClicked returns RESULT_OK.
        if (requestCode == REQUEST_FAVORITE_CHANGED && resultCode == Activity.RESULT_OK) {
            reloadWorkouts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        if (bundle != null) {

            // A missing call builder falls back to a default FilteredWorkoutCallBuilder rather
            // than failing.
            val callBuilder = bundle.getParcelable<FilteredWorkoutCallBuilder>(ARGS_CALL_BUILDER)
                ?: FilteredWorkoutCallBuilder()
            val title = bundle.getString(ARGS_TITLE)
            // Absent from createArgs bundles, so it reads false there; only createArgsWithFree
            // sets it to true.
            val freeWorkoutsFirst = bundle.getBoolean(ARGS_FREE_WORKOUTS_FIRST, false)

            setTitle(title)

            val workoutProvider: DataProviderWithFilter<FitnessVideoResourceV1Dto, WorkoutProviderFilter, TabConfigExtra> =
                if (!freeWorkoutsFirst && !App.instance.injection.accountManager.isPremium()) {
                    FilterableWorkoutProviderWithFree(callBuilder)
                } else {
                    FilterableWorkoutProvider(callBuilder)
                }

            // The page size is ROW_SIZE times COLUMN_SIZE, so 3 × 4 = 12 cards per page.
            dataAdapter = DataAdapter(
                workoutProvider,
                VideoCardPresenter(),
                ROW_SIZE * COLUMN_SIZE
            )

            dataAdapter.reset()
            dataAdapter.loadNext()
            // Uses the same 12-item threshold as the page size.
            dataAdapter.setEndlessScrollingThreshold(ROW_SIZE * COLUMN_SIZE)

            adapter = dataAdapter

            setOnItemViewSelectedListener(this)
            onItemViewClickedListener = this

            setOnSearchClickedListener(controller.getSearchClickListener(TvSearchFragment.QueryType.WORKOUT))

            searchAffordanceColors = SearchOrbView.Colors(
                color(R.color.primary03),
                color(R.color.primary03),
                color(R.color.beige)
            )
        } else {
            // Without arguments the grid cannot be built, so this leaves the screen if there is a
            // back stack and shows an error toast, using the activity as the context.
            controller?.run {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                }
                Toast.makeText(this, com.beltelio.shared.R.string.error_an_error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item is FitnessVideoResourceV1Dto) {
            // With no signed-in user, or a user without roles, the click does nothing, with no
            // tracking and no navigation.
            val currentRoles = App.instance.injection.accountManager.user?.roles?.map { Role(it) } ?: return
            val itemRoles = item.roles.map { Role(it.name) }
            // The last argument is true when any of the user's roles matches one of the workout's
            // roles.
            tracking.workoutCardOpen(
                TrackingPosition.WORKOUT_LIST,
                item.title,
                item.id.toLong(),
                currentRoles.containsAny(itemRoles)
            )
            val context: Context = requireContext()
            // The request code routes the detail screen's result back to onActivityResult.
            startActivityForResult(
                WorkoutTvDetailActivity.createIntent(
                    context,
                    Workout.Id(item.id.toLong())
                ),
                REQUEST_FAVORITE_CHANGED
            )
        }
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        dataAdapter.onItemSelected(item)
    }

    companion object {
        private const val REQUEST_FAVORITE_CHANGED = 1341

        /**
         * Four columns by three rows give the 12-item page and placeholder count.
         */
        private const val COLUMN_SIZE = 4
        private const val ROW_SIZE = 3

        private const val ARGS_CALL_BUILDER = "ARGS_CALL_BUILDER"
        private const val ARGS_TITLE = "ARGS_TITLE"
        private const val ARGS_FREE_WORKOUTS_FIRST = "ARGS_FREE_WORKOUTS_FIRST"

        /**
         * Leaves ARGS_FREE_WORKOUTS_FIRST unset, so onCreate treats the flag as false.
         */
        fun createArgs(builder: FilteredWorkoutCallBuilder, title: String): Bundle =
            bundleOf(
                ARGS_CALL_BUILDER to builder,
                ARGS_TITLE to title
            )

        fun createArgsWithFree(builder: FilteredWorkoutCallBuilder, title: String): Bundle =
            createArgs(builder, title).apply { putBoolean(ARGS_FREE_WORKOUTS_FIRST, true) }
    }

    /**
     * Passes the four-column width to the base grid fragment.
     */
    override val columnSize: Int = COLUMN_SIZE
}
