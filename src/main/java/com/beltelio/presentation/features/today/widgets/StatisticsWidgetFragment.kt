/*
 * Shows the statistics totals for the last seven days as a two-column grid of cards on the
 * dashboard, and removes itself when those totals can't be produced. The view model's LiveData
 * feeds the adapter. A Processing result is ignored, a Value fills the cards, and any other result
 * asks the parent DashboardWidgetController to drop this widget. The margin provider has to be set
 * before the view is created or resumed so that its margin becomes the horizontal padding. The
 * "see all" link opens the statistics screen for premium accounts and the go-premium flow for
 * everyone else.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.beltelio.common.state.DataResult
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.dashboardwidget.DashboardWidgetController
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.removeWidget
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.navigation.TodayFragment
import com.beltelio.presentation.features.today.MarginProvider
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R

class StatisticsWidgetFragment : Fragment(R.layout.fragment_statistics_widget) {

    private val statisticsWidgetViewModel: StatisticsWidgetViewModel by obtainViewModel()
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleTextView: TextView
    private val adapter = StatisticsCardsAdapter()
    private var marginProvider: MarginProvider? = null

    override fun onResume() {
        super.onResume()
        marginProvider?.let {
            recyclerView.setHorizontalPadding(it.margin)
            titleTextView.setHorizontalPadding(it.margin)
        }
        // Clearing the observers before observing again stops each onResume from adding one more
        // observer on the same view lifecycle owner, which would deliver every result several
        // times.
        statisticsWidgetViewModel.lastSevenDaysStatisticsTotals.removeObservers(viewLifecycleOwner)
        statisticsWidgetViewModel.lastSevenDaysStatisticsTotals.observe(
            viewLifecycleOwner,
            { dataResult ->
                when (dataResult) {
                    is DataResult.Processing -> Unit
                    is DataResult.Value -> adapter.setStatistics(dataResult.value)
                    else -> removeStatsWidget()
                }
            }
        )
    }

    private fun removeStatsWidget() {
        // When the parent is not a DashboardWidgetController, the safe cast gives null and the
        // widget stays in place.
        val widgetController = parentFragment as? DashboardWidgetController
        widgetController?.removeWidget(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.txtTitle)
        recyclerView = view.findViewById(R.id.recyclerStatistics)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(view.context, 2)
        // With clipToPadding off, the cards can scroll into the horizontal padding that comes from
        // the margin provider.
        recyclerView.clipToPadding = false
        recyclerView.addItemDecoration(GridItemDecoration(dimen(R.dimen.spacing_12)))
        // Only the list is padded at this point; onResume pads the title and applies the list
        // padding again.
        marginProvider?.let {
            recyclerView.setHorizontalPadding(it.margin)
        }

        requireView().findViewById<MaterialTextView>(R.id.txtSeeAll).setOnClickListener {
            // Premium accounts log a statistics-open event and navigate directly. The others are
            // sent to go-premium through the activity of the parent TodayFragment, so under any
            // other parent the click does nothing.
            if (App.instance.injection.accountManager.isPremium()) {
                App.instance.injection.tracking().statisticsOpen(TrackingPosition.TODAY)
                findNavController().navigate(NavigationGraphDirections.toStatistics())
            } else {
                (parentFragment as? TodayFragment)?.activity?.let {
                    it.navigateToGoPremium(TrackingPosition.STATS_UNLOCK_TODAY)
                }
            }
        }
    }

    /**
     * The margin is read only in onViewCreated and onResume, so a provider set after those calls
     * takes effect on the next resume.
     */
    fun setMarginProvider(marginProvider: MarginProvider) {
        this.marginProvider = marginProvider
    }
}
