/*
 * Shows the filter choices for a list screen and sends the chosen ones back to that screen's view
 * model. When the view is created, it reads the options the view model has already loaded. The
 * subclass turns these options into filter entries, and the entries are shown in a list. Entries
 * are checked against the current filter map, so toggles that are already applied start selected.
 * Pressing apply collects every selected toggle into a new filter map, gives it to the view model,
 * reports it for tracking and navigates up.
 */
package com.beltelio.presentation.features.lists

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.repositories.tasks.BaseOptions
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R

@Deprecated(
    "BaseFilterFragment is heavily dependent on deprecated classes. " +
            "Filter Fragments should be using composition over inheritance to be more reusable."
)
abstract class BaseFilterFragment<OPTIONS : BaseOptions<*>> : BaseChildFragment<NavigationActivity, Fragment>() {

    abstract val listViewModel: BaseListViewModel<*, *, *, OPTIONS>

    override fun getViewLayoutId(): Int = R.layout.fragment_filter

    abstract fun createFilterTypes(options: OPTIONS): List<FilterType>

    abstract fun trackUseFilterOptions(filterMap: FilterMap)

    /**
     * Holds the filter entries from the last adapter build. It stays uninitialised if no options
     * had loaded when the view was created.
     */
    private lateinit var data: List<FilterType>

    private fun applyFilter() {
        // With no entries built, apply does nothing and the screen stays open.
        if (!::data.isInitialized) return
        val filterMap = FilterMap()
        // Only selected toggles reach the map and other entry types are skipped, so with nothing
        // selected an empty map is sent.
        data.forEach { filterData ->
            (filterData as? FilterType.Data.Toggle<*>)?.let {
                if (it.isSelected) {
                    filterMap.setData(it)
                }
            }
        }
        listViewModel.updateFilter(filterMap)
        trackUseFilterOptions(filterMap)
        findNavController().navigateUp()
    }

    fun setToggleSelection(filterData: FilterType.Data.Toggle<*>): FilterType {
        val filterMap = listViewModel.filterMapLiveData.value
        // A missing filter map counts as no selection, so every toggle then starts unselected.
        filterData.isSelected = filterMap?.contains(filterData) ?: false
        return filterData
    }

    private fun createAdapter(options: OPTIONS, recyclerView: RecyclerView) {
        data = createFilterTypes(options)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = LegacyFilterAdapter(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(com.beltelio.player.R.id.toolbar)
        val btnApply = view.findViewById<Button>(R.id.btnApplyFilter)

        controller?.run {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHomeAsCloseBlack()
        }
        toolbar.setTitle(com.beltelio.shared.R.string.filter)

        (listViewModel.optionsLiveData.value as? LoadStatus.Result)?.run {
            (this.data as? BaseOptions<*>)?.run {
                // Options are read once, at view creation, so if they are still loading or failed
                // then, no list is built.
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                createAdapter(this as OPTIONS, recyclerView)
            }
        }
        btnApply.setOnClickListener { applyFilter() }

        // The close button navigates up without applying, so the view model's filter map is left
        // unchanged.
        val menuProvider = HomeMenuProvider { findNavController().navigateUp() }
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
