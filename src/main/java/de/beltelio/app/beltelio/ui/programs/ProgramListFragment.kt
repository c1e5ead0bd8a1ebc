/*
 * Shows program DTOs in a two-column grid fed by a filtered provider. When a list is empty it
 * shows a title, message and icon that differ for a search filter and any other filter.
 * onViewCreated replaces the provider's listeners with handlers that append new data, switch to
 * content, network or server error views, and clear the adapter's loading flag. An unauthorized
 * response asks the controller to re-login. Taps open a program's detail through the controller,
 * and a tap on the active program starts training.
 */
package de.beltelio.app.beltelio.ui.programs

import android.os.Bundle
import android.support.annotation.VisibleForTesting
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.DataSearchFilter
import de.beltelio.app.beltelio.components.provider.program.ProgramProviderFilter
import de.beltelio.app.beltelio.components.provider.program.ProgramProviderWithFilter
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.base.list.ListFragment

import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramListFragment : ListFragment<ProgramsActivity, ProgramV1Dto, ProgramProviderFilter, ProgramProviderWithFilter>() {

    override fun getNoResultsTitle(): String =
            resources.getString(R.string.error_filter_no_results_networkfragment,
                    resources.getString(R.string.programs))

    /**
     * A DataSearchFilter gets the search wording; any other filter, or none, gets the filter
     * wording. Both insert the programs label.
     */
    override fun getNoResultsMessage() =
            if (filter is DataSearchFilter)
                resources.getString(R.string.search_message_no_results, resources.getString(R.string.programs))
            else
                resources.getString(R.string.filter_message_no_results, resources.getString(R.string.programs))

    override fun getNoResultsImage() =
            if (filter is DataSearchFilter)
                R.drawable.ic_search
            else
                R.drawable.ic_filter_filled

    override fun getNetworkLoadingText() = R.string.network_loading_programs

    override val titleRes: Int
        get() = R.string.title_programs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(provider) {
            if (this == null) return

            // Listeners are cleared first so that a repeated onViewCreated with the same provider
            // does not leave earlier handlers attached, which would, for example, append every
            // batch to data twice.
            clearAllListeners()

            addOnFailureListener({
                displayNetworkError()
                adapter?.isLoading = false
            })

            addOnNewDataListener({ _, newData ->
                displayContent()
                // Batches accumulate: each one is appended to the same list the adapter was built
                // with in createAdapter.
                data.addAll(newData)
                adapter?.isLoading = false
            })

            addOnEmptyResultListener({
                displayContent()
                adapter?.isLoading = false
            })

            addOnServerFailureListener({
                displayServerError()
                adapter?.isLoading = false
            })

            // At the end of the data only the adapter is updated; no content or error view switch
            // happens here.
            addOnEndListener({ adapter?.setLoadingAndNotify(false, false) })

            addOnUnauthorizedListener({ 
                controller?.askForReLogin()
            })

        }

    }

    override fun createAdapter() =
            ProgramAdapter(data, context).apply {

                setOnProgramClickListener(object : ProgramAdapter.ProgramClickListener {

                    override fun onProgramClicked(position: Int, viewHolder: BaseViewHolder<*>) {
                        // position is used directly as an index into data, so adapter positions
                        // must line up with the data list.
                        controller?.showDetail(data[position], viewHolder as ProgramAdapter.ProgramViewHolder)
                    }

                    override fun onActiveProgramClicked() {
                        controller?.startTrainingActivity()
                    }

                })

            }

    override fun createProvider() = ProgramProviderWithFilter()

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        // A missing controller counts as a phone, so the phone span rules apply.
        val isTablet = controller?.isTablet ?: false

        return GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 1 always spans both columns; on phones view type 0 and filtered lists do too
                    val viewType = adapter.getItemViewType(position)
                    // Example: on a tablet with no filter, view type 0 returns 1, so two such
                    // items share a row. On a phone with any filter set, every item returns 2,
                    // which gives one column.
                    return if (viewType == 1||
                            (!isTablet&&
                                    (viewType==0||filter!=null))) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
    }

    /**
     * Returns the fragment's live list rather than a copy, so tests see later appends.
     */
    @VisibleForTesting
    fun getData(): List<ProgramV1Dto> = data
}
