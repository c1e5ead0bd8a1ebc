/*
 * Shows the rest-day panel of the Today screen and routes its two tap targets through the app
 * navigation graph. Tapping the see-timeline text opens the timeline, and tapping the banner card
 * records a tracking event and then opens the fitness dashboard.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R

class TodayRestDayFragment : Fragment(R.layout.fragment_today_rest_day), View.OnClickListener {

    /**
     * This is resolved when the fragment is constructed, so App.instance and its injection must
     * already be set up by then.
     */
    private val tracking: Tracking = App.instance.injection.tracking(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached on every view creation, because the view can be rebuilt while the
        // same fragment instance remains.
        view.findViewById<TextView>(R.id.txtSeeTimeline).setOnClickListener {
            findNavController().navigate(NavigationGraphDirections.toTimeline())
        }

        view.findViewById<CardView>(R.id.bannerView).setOnClickListener {
            tracking.todayRestDayCardClicked()
            findNavController().navigate(NavigationGraphDirections.toFitnessDashboard())
        }
    }

    override fun onClick(v: View?) {
        // Maps the same two view ids to their destinations; a null view or any other id gives
        // null, and nothing is navigated. This path sends no tracking event.
        val direction: NavDirections? = when (v?.id) {
            R.id.txtSeeTimeline -> NavigationGraphDirections.toTimeline()
            R.id.bannerView -> NavigationGraphDirections.toFitnessDashboard()
            else -> null
        }

        direction?.let {
            findNavController().navigate(it)
        }
    }
}
