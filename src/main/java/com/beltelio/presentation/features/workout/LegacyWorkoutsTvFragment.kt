/*
 * Builds a TV browse screen of workout rows, each a Leanback ListRow whose DataAdapter pulls cards
 * from a provider configured by a FilteredWorkoutCallBuilder. The rows are assembled once in
 * onViewCreated in a fixed order, with some skipped when options or premium status call for it.
 * The favorites row is tracked separately: it is inserted when its provider delivers data, removed
 * on an empty result, and reloaded after the detail screen reports a change or the controller asks
 * for it. Clicks either open a workout's detail screen for a result or open a grid screen carrying
 * the clicked item's builder and title.
 */
package com.beltelio.presentation.features.workout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowPresenter
import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.common.models.containsAny
import com.beltelio.common.utils.FilterHelper
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataAdapter
import com.beltelio.presentation.common.VerticallyCenteredListRowPresenter
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.consumePaidContent
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.resources.getDrawableId
import com.beltelio.presentation.common.resources.hasDrawable
import com.beltelio.presentation.entities.FilterItem
import com.beltelio.presentation.entities.MoreFilterItem
import com.beltelio.presentation.entities.TabConfigExtra
import com.beltelio.presentation.entities.UnlockItem
import com.beltelio.presentation.features.base.BaseRowsSupportFragment
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.PresenterSelectorProvider
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R
import beltelio.rest.dto.common.Level
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto

class LegacyWorkoutsTvFragment :
        BaseRowsSupportFragment<MenuTvActivity>(), BaseOnItemViewClickedListener<ListRow>, BaseOnItemViewSelectedListener<ListRow> {

    /**
     * Set in onCreate, which the fragment lifecycle runs before onViewCreated, so it is ready when
     * setupRows builds the adapters.
     */
    private lateinit var workoutPresenterSelector: PresenterSelector
    /**
     * Vertical list of all rows; it is attached as the fragment adapter only after setupRows has
     * filled it.
     */
    private val rows = ArrayObjectAdapter(VerticallyCenteredListRowPresenter())
    /**
     * Stays null until addFavoriteRow runs, so every use goes through a safe call; it is kept so
     * the row can be reloaded and its loading cancelled on destroy.
     */
    private var favoritesAdapter: DataAdapter<FitnessVideoResourceV1Dto, TabConfigExtra>? = null
    private val tracking = App.instance.injection.tracking(this)

    /**
     * Open so WorkoutMoreItemFree can extend it; both carry the row's title and builder to the
     * grid screen.
     */
    open class WorkoutMoreItem(title: String, builder: FilteredWorkoutCallBuilder) : MoreFilterItem<FilteredWorkoutCallBuilder>(title, builder)
    /**
     * Card for a muscle or category filter, pairing the filter builder with a drawable resource.
     */
    class WorkoutFilterItem(title: String, builder: FilteredWorkoutCallBuilder, imageRes: Int) : FilterItem<FilteredWorkoutCallBuilder>(title, builder, imageRes)
    class WorkoutMoreItemFree(title: String, builder: FilteredWorkoutCallBuilder) : WorkoutMoreItem(title, builder)

    override fun changeBackground() {
        controller?.backgroundModel?.bindWorkoutBackground()
    }

    /**
     * Pairs with the request code passed to startActivityForResult in onItemClicked; only an OK
     * result from that request reloads favorites.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FAVORITE_CHANGED && resultCode == Activity.RESULT_OK) {
            reloadFavorites()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workoutPresenterSelector = PresenterSelectorProvider.forWorkouts(requireContext())

        App.instance.injection
                .useCaseFactory.loadLegacyOptionsUseCase()
    }

    override fun onDestroy() {
        removeEventListeners()
        favoritesAdapter?.cancel()
        super.onDestroy()
    }

    /**
     * Required by the selected-listener interface; selection has no effect on this screen.
     */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: ListRow?) {
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared right after reloading, so each request from the controller triggers
        // only one reload.
        if (controller?.shouldReloadFavorites() == true) {
            reloadFavorites()
            controller?.setReloadFavorites(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set before rows are built and the adapter is attached last.
        setupEventListeners()
        setupRows()

        adapter = rows
    }

    private fun removeEventListeners() {
        onItemViewClickedListener = null
        onItemViewSelectedListener = null
    }

    private fun setupEventListeners() {
        onItemViewClickedListener = this
        onItemViewSelectedListener = this
    }

    /**
     * Reset and clear drop the old state and cards; the loop then adds three null entries and
     * loadNext starts a fresh fetch.
     */
    private fun reloadFavorites() {
        favoritesAdapter?.reset()
        favoritesAdapter?.clear()

        // Placeholder cards shown while the favorites are loading again
        for (i in 0..2) {
            favoritesAdapter?.add(null)
        }

        favoritesAdapter?.loadNext()
    }

    private fun setupRows() {
        val app = App.instance
        val goal = app.injection.accountManager.goal
        val popularTabConfig = WorkoutTabEnum.POPULAR
        val newTabConfig = WorkoutTabEnum.NEW
        val favTabConfig = WorkoutTabEnum.FAVORITES

        // Premium users get a plain row, while others get a provider that includes free items, a
        // "free" more-item and an unlock card; both rows use the same sort and goal filter.
        if (app.injection.accountManager.isPremium()) {
            addRow(getString(R.string.recommended_workouts),
                    FilteredWorkoutCallBuilder()
                            .withSortColumn(popularTabConfig.configExtra.sortColumn)
                            .withGoals(FilterHelper.buildGoals(goal.dto))
            )
        } else {
            addRowWithUnlock(getString(R.string.recommended_workouts),
                    FilteredWorkoutCallBuilder()
                            .withSortColumn(popularTabConfig.configExtra.sortColumn)
                            .withGoals(FilterHelper.buildGoals(goal.dto))
            )
        }
        addRow(getString(popularTabConfig.titleRes),
                FilteredWorkoutCallBuilder()
                        .withSortColumn(popularTabConfig.configExtra.sortColumn)
        )

        addRow(getString(newTabConfig.titleRes),
                FilteredWorkoutCallBuilder()
                        .withSortColumn(newTabConfig.configExtra.sortColumn)
        )

        addMuscleRow()
        addCategoryRow()
        // Added after the muscle and category rows, so its slot index depends on whether those
        // rows were added.
        addFavoriteRow(getString(favTabConfig.titleRes),
                FilteredWorkoutCallBuilder()
                        .withFavorites(favTabConfig.configExtra.isFavorites))

        val lightIntensity = getIntensity(Level.EASY)
        if (lightIntensity != null) {
            // Limits duration to a maximum of 20 and intensity to the EASY level; the row is
            // skipped when no matching intensity exists.
            addRow(getString(R.string.light_and_quick),
                    FilteredWorkoutCallBuilder()
                            .withDurations(FilterHelper.buildDuration(DurationFilterV1Dto.builder().withMaxValue(20).build()))
                            .withIntensities(FilterHelper.buildIntensities(lightIntensity))
            )
        }

        val mediumIntensity = getIntensity(Level.MEDIUM)
        if (mediumIntensity != null) {
            addRow(getString(R.string.medium),
                    FilteredWorkoutCallBuilder()
                            .withIntensities(FilterHelper.buildIntensities(mediumIntensity))
            )
        }
    }

    /**
     * Returns the first loaded intensity whose level equals the Level ordinal plus one, so a Level
     * with ordinal 0 matches intensity level 1; it returns null when none matches.
     */
    private fun getIntensity(level: Level): IntensityV1Dto? {
        for (intensity in App.instance.injection.useCaseFactory.getLegacyWorkoutOptionsUseCase().intensities) {
            if (intensity.level == level.ordinal + 1) {
                return intensity
            }
        }

        return null
    }

    private fun addRow(headline: String, callBuilder: FilteredWorkoutCallBuilder) {
        val moreItem = WorkoutMoreItem(headline, callBuilder)
        val provider = FilterableWorkoutProvider(callBuilder)
        // The more-item is passed to the adapter along with the cards, and clicking it opens the
        // grid with the same builder.
        val adapter = DataAdapter(provider, workoutPresenterSelector, moreItem)

        rows.add(ListRow(HeaderItem(headline), adapter))
        adapter.loadNext(16)
    }

    private fun addRowWithUnlock(headline: String, callBuilder: FilteredWorkoutCallBuilder) {
        val provider = FilterableWorkoutProviderWithFree(callBuilder)
        val moreItem = WorkoutMoreItemFree(headline, callBuilder)
        val adapter = DataAdapter(provider, workoutPresenterSelector, moreItem).withUnlockElement()

        rows.add(ListRow(HeaderItem(headline), adapter))
        adapter.loadNext(16)
    }

    private fun addFavoriteRow(headline: String, callBuilder: FilteredWorkoutCallBuilder) {
        val moreItem = WorkoutMoreItem(headline, callBuilder)
        // Remembers the slot this row should occupy, taken before the row is added. For example,
        // with five rows already present the index is 5.
        val index = rows.size()
        val provider = FilterableWorkoutProvider(callBuilder)

        favoritesAdapter = DataAdapter(provider, workoutPresenterSelector, moreItem)
        // The favorites row is only inserted once data arrives and removed again when the result is empty
        favoritesAdapter?.provider?.addOnNewDataListener { _, _ ->
            val rowsFromIndex = rows.size() - index
            // True when nothing yet sits at the slot or the row there lacks the FAVORITE header
            // id, so later data batches do not insert the row a second time.
            val isIndexOfRowValid =
                    if (index < rows.size() && rows[index] is ListRow) {
                        (rows[index] as ListRow).headerItem.id != FAVORITE
                    } else {
                        true
                    }

            if (isIndexOfRowValid) {
                rows.add(index, ListRow(HeaderItem(FAVORITE, headline), favoritesAdapter))
                // The count was taken before the insert, so it covers the rows that were at or
                // after the slot, which have now shifted down by one.
                rows.notifyArrayItemRangeChanged(index, rowsFromIndex)
            }
        }
        // Removes only a row at the slot that carries the FAVORITE header id, so another row that
        // has moved into that slot is left alone.
        favoritesAdapter?.provider?.addOnEmptyResultListener {
            if (index < rows.size() && rows[index] is ListRow) {
                if ((rows[index] as ListRow).headerItem.id == FAVORITE) {
                    val rowsFromIndex = rows.size() - index
                    rows.removeItems(index, 1)
                    rows.notifyArrayItemRangeChanged(index, rowsFromIndex)
                }
            }
        }
        favoritesAdapter?.provider?.addOnUnauthorizedListener { askForReLogin() }
        favoritesAdapter?.provider?.addOnServerFailureListener { controller?.showServerFailure() }
        favoritesAdapter?.loadNext(16)
    }

    private fun addMuscleRow() {
        val adapter = ArrayObjectAdapter(WorkoutFilterCardPresenter())

        // Every loaded body part becomes a card, and the row is added only if at least one card
        // exists.
        for (body in App.instance.injection.useCaseFactory.getLegacyWorkoutOptionsUseCase().bodyParts) {
            adapter.add(WorkoutFilterItem(
                    body.name,
                    FilteredWorkoutCallBuilder()
                            .withBodyParts(FilterHelper.buildBodyParts(body)),
                    body.getDrawableId()))
        }

        if (adapter.size() > 0) {
            rows.add(ListRow(HeaderItem(getString(R.string.workouts_for_muscles)), adapter))
        }
    }

    private fun addCategoryRow() {
        val adapter = ArrayObjectAdapter(WorkoutFilterCardPresenter())

        // Categories without a drawable are left out, so the row can be empty and then skipped.
        for (cat in App.instance.injection.useCaseFactory.getLegacyWorkoutOptionsUseCase().categories.filter { it.hasDrawable() }) {
            adapter.add(WorkoutFilterItem(
                    cat.title,
                    FilteredWorkoutCallBuilder()
                            .withCategories(FilterHelper.buildCategories(cat)),
                    cat.getDrawableId()))
        }

        if (adapter.size() > 0) {
            rows.add(ListRow(HeaderItem(string(R.string.workouts_for_categories)), adapter))
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: ListRow?) {
        when (item) {
            is FitnessVideoResourceV1Dto -> {
                // Without a user or user roles the click does nothing, with neither tracking nor
                // navigation.
                val user = App.instance.injection.accountManager.user ?: return
                val userRoles = user.roles ?: return
                // Both role lists are mapped to Role so the tracking event can report whether the
                // user holds any of the workout's roles.
                val userRolesTree = userRoles.map { Role(it) }
                val workoutRoles = item.roles.map { Role(it.name) }

                tracking.workoutCardOpen(
                        TrackingPosition.WORKOUT_LIST,
                        item.title,
                        item.id.toLong(),
                        userRolesTree.containsAny(workoutRoles)
                )

                // FAVORITE_CHANGED comes back to onActivityResult, so the favorites row reloads
                // after the detail screen returns OK.
                startActivityForResult(
                        WorkoutTvDetailActivity.createIntent(requireContext(), Workout.Id(item.id.toLong())),
                        FAVORITE_CHANGED
                )
            }
            is WorkoutMoreItem -> {
                controller?.startLoaderActivity(WorkoutTvGridFragment::class.java, WorkoutTvGridFragment.createArgs(item.builder, item.title))
            }
            is WorkoutMoreItemFree -> {
                controller?.startLoaderActivity(WorkoutTvGridFragment::class.java, WorkoutTvGridFragment.createArgsWithFree(item.builder, item.title))
            }
            is WorkoutFilterItem -> {
                controller?.startLoaderActivity(WorkoutTvGridFragment::class.java, WorkoutTvGridFragment.createArgs(item.builder, item.title))
            }
            is UnlockItem -> {
                controller?.consumePaidContent(
                        false,
                        false,
                        TrackingPosition.WORKOUT_LIST_UNLOCK_CARD
                ) {
                }
            }
        }
    }

    companion object {
        /**
         * Used as the HeaderItem id that marks the favorites row, so the listeners in
         * addFavoriteRow can find it at its slot.
         */
        private const val FAVORITE : Long = 4632
        /**
         * Request code for the detail screen, checked in onActivityResult.
         */
        private const val FAVORITE_CHANGED : Int = 123
    }
}
