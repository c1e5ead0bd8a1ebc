/*
 * Shows workout sections as leanback rows on TV, driven by the view model's state flow. Loading
 * adds a placeholder row and an error shows a toast. A result builds the rows once: a filter
 * button row, then one row per non-empty section, each backed by an adapter keyed by section
 * title. Later results only push new data into those adapters. Clicking a workout card opens its
 * detail screen, and clicking the button opens the filters screen.
 */
package com.beltelio.presentation.features.workout

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.lifecycleScope
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.filters.WorkoutFiltersTvActivity
import com.beltelio.shared.R
import kotlinx.coroutines.launch
import paging.PagingObjectAdapter

class WorkoutSectionFragment : RowsSupportFragment(), OnItemViewClickedListener {

    private val viewModel: WorkoutSectionViewModel by viewModel<WorkoutSectionViewModel, TvViewModelMetaFactory> {
        provideWorkoutSectionViewModel()
    }

    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
    /**
     * Maps each section title to its row's adapter so later results reach existing rows; a title
     * seen twice keeps only the later adapter.
     */
    private val adapters = mutableMapOf<Text, ObjectAdapter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onItemViewClickedListener = this
        adapter = rowsAdapter
        // Collects the view model state within the view's lifecycle scope
        viewLifecycleOwner.lifecycleScope.launch { collectState() }
        view.requestFocus()
    }

    private suspend fun collectState() {
        viewModel.stateFlow.collect { state ->
            when (state) {
                WorkoutSectionState.Idle -> Unit
                WorkoutSectionState.Loading -> showLoading()
                is WorkoutSectionState.Result -> showContent(state)
                is WorkoutSectionState.Error -> showError(state)
            }
        }
    }

    private fun showContent(state: WorkoutSectionState.Result) {
        val workoutSections = state.presentation
        // Rows are built only while no adapter exists. If every section is empty, none is added,
        // and the rows are rebuilt on the next result.
        if (adapters.isEmpty()) {
            val filterButtonRow = createFilterButton()
            val rows = workoutSections.mapNotNull { createRow(it) }
            // setItems replaces the whole row list, which also removes any loading placeholder
            // rows.
            rowsAdapter.setItems(filterButtonRow + rows, null)
        }
        workoutSections.forEach(::submitData)
    }

    private fun showLoading() {
        // Each Loading state appends a placeholder row; only the first-result setItems in
        // showContent clears them.
        val cardObjectAdapter = ArrayObjectAdapter(PlaceholderCardPresenter())
        val row = ListRow(HeaderItem(context?.string(R.string.network_loading_workouts)), cardObjectAdapter)
        rowsAdapter.add(row)
    }

    private fun showError(error: WorkoutSectionState.Error) {
        Toast.makeText(context, error.cause.localizedMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Sections without an adapter of the expected type, such as empty sections skipped by
     * createRow, are ignored through the safe casts.
     */
    private fun submitData(section: WorkoutSectionPresentation.WorkoutSection) {
        when (val workouts = section.workouts) {
            is WorkoutSectionPresentation.Workouts.Paged -> {
                val pagingAdapter = adapters[section.title] as? PagingObjectAdapter
                // Paging data is submitted against the fragment lifecycle, not the view lifecycle.
                pagingAdapter?.submitData(lifecycle, workouts.pagingData)
            }
            is WorkoutSectionPresentation.Workouts.Static -> {
                val arrayObjectAdapter = adapters[section.title] as? ArrayObjectAdapter
                arrayObjectAdapter?.setItems(workouts.listData, null)
            }
        }
    }

    private fun createRow(section: WorkoutSectionPresentation.WorkoutSection): ListRow? {
        // Empty sections get no row and no adapter.
        if (section.workouts.isEmpty()) return null
        // Paged sections use a diffing PagingObjectAdapter; static ones use a plain array adapter
        // that submitData fills.
        val cardObjectAdapter: ObjectAdapter = when (val workouts = section.workouts) {
            is WorkoutSectionPresentation.Workouts.Paged -> PagingObjectAdapter(WorkoutCardPresenter(), WorkoutListModel.Differ)
            is WorkoutSectionPresentation.Workouts.Static -> ArrayObjectAdapter(WorkoutCardPresenter())
        }
        adapters[section.title] = cardObjectAdapter
        return ListRow(HeaderItem(section.title.toString(requireContext())), cardObjectAdapter)
    }

    private fun createFilterButton(): ListRow {
        val buttonCardObjectAdapter = ArrayObjectAdapter(ButtonCardPresenter())
        buttonCardObjectAdapter.setItems(
            listOf(
                ButtonCardViewHolder.Item(
                    icon = R.drawable.ic_filter,
                    title = Text(R.string.filter),
                ),
            ),
            null,
        )
        // The empty header title leaves the filter row without a visible label.
        return ListRow(HeaderItem(""), buttonCardObjectAdapter)
    }

    private fun navigateToWorkoutDetail(workoutListModel: WorkoutListModel) {
        startActivity(WorkoutTvDetailActivity.createIntent(requireContext(), workoutListModel.id))
    }

    private fun navigateToFilters() {
        startActivity(WorkoutFiltersTvActivity.intent(requireContext()))
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        // Other item types are ignored.
        when (item) {
            is WorkoutListModel -> navigateToWorkoutDetail(item)
            is ButtonCardViewHolder.Item -> navigateToFilters()
        }
    }
}
