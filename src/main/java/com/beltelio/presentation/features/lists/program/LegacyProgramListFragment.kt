/*
 * Shows a paged list of programs inside the fitness navigation graph by filling in the
 * program-specific parts that the shared list fragment asks for: view model, adapter, empty-state
 * text and image, filter route, sort choices and tracking calls. Taps on a program come back from
 * the adapter through onProgramClicked and open that program's detail screen by its id. When the
 * new program list is switched on in the environment properties, a long press on the tab layout
 * opens that new list full screen.
 */
package com.beltelio.presentation.features.lists.program

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navGraphViewModels
import com.beltelio.data.repositories.tasks.ProgramOptions
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.EnvProperties
import com.beltelio.presentation.common.extensions.navigateFullScreen
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BaseListFragment
import com.beltelio.presentation.features.lists.SortType
import com.beltelio.presentation.features.navigation.FitnessFragment
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.program.ProgramV1Dto

class LegacyProgramListFragment : BaseListFragment<ListType.Program, ProgramOptions, FitnessFragment>(), ProgramClickListener {

    /**
     * The view model is scoped to the fitness navigation graph, not to this fragment, so one
     * instance and its list state are kept while the user stays inside that graph. The factory is
     * only used when that instance is first created.
     */
    override val listViewModel: LegacyProgramListViewModel by navGraphViewModels(R.id.fragmentFitness) {
        App.getInstance().injection.viewModelFactory
    }
    /**
     * The adapter is given this fragment as its click listener, so item taps arrive in
     * onProgramClicked.
     */
    override val listAdapter: ProgramPagedListAdapter = ProgramPagedListAdapter(this)

    override val noResultsTitle: Int = R.string.no_programs_title
    override val noResultsImageRes: Int = R.drawable.ic_no_fitness_results

    override val openFilterNavigationActionId: Int = R.id.toLegacyProgramFilter
    override val sortTypes = listOf(SortType.Program.Popular, SortType.Program.New)

    override fun onProgramClicked(program: ProgramV1Dto, viewHolder: InflatedViewHolder.LegacyViewHolder<ListType.Program>) {
        findNavController().navigate(de.beltelio.app.beltelio.NavigationGraphDirections.toProgramDetail(program.id.toLong()))
    }

    override fun trackOpenFilter() {
        App.getInstance().injection.tracking.programOpenFilter()
    }

    override fun trackUseSortingOptions(sortType: SortType) {
        App.getInstance().injection.tracking.programUseSortingOptions(sortType)
    }

    override fun trackSearch(query: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (EnvProperties.isNewProgramListEnabled) {
            // Returning true marks the long press as handled, so no regular click follows it.
            view.findViewById<View>(R.id.listFragment_tab_layout).setOnLongClickListener {
                navigateFullScreen(findNavController(), de.beltelio.app.beltelio.NavigationGraphDirections.toProgramListFragment())
                true
            }
        }
    }
}
