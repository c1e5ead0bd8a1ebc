/*
 * Shows a dashboard card with two progress circles, one for workouts and one for calories, filled
 * from all plans by TrainingStatsHelper. A refresh runs on every resume and on every
 * "REFRESH_LOCAL_PLAN" local broadcast while the fragment is resumed. If no plan is left, the card
 * removes itself. Tapping the circle button opens the program statistics in a popup.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.custom.ProgressCircleView
import de.beltelio.app.beltelio.ui.programs.ProgramStatsFragment
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper
import de.beltelio.app.beltelio.util.helper.TrainingStatsHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw

class TrainingStatsFragment : BaseFragment<DashboardActivity>(), DashboardItem {

    /**
     * This receiver is registered only between onResume and onPause, so it refreshes only while
     * the fragment is visible.
     */
    private val refreshBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshPlanStats()
        }
    }

    /**
     * circles and captions are matched by index: index 0 is workouts and index 1 is calories.
     * updateViews depends on this pairing.
     */
    private lateinit var circles: List<ProgressCircleView>
    private lateinit var captions: List<TextView>
    override var wrapperId: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views must be bound here, before onResume calls refreshPlanStats, because
        // refreshPlanStats reads these lateinit lists.
        circles = listOf<ProgressCircleView>(view!!.findViewById(R.id.progressWorkouts), view!!.findViewById(R.id.progressCalories))
        captions = listOf<TextView>(view!!.findViewById(R.id.captionWorkouts), view!!.findViewById(R.id.captionCalories))
        view!!.findViewById<FrameLayout>(R.id.circleStatsButton).setOnClickListener { onStatsClicked() }
    }



    override fun isExpanded() = true

    override fun isCollapsible() = true

    override fun isFragment() = true

    override fun onResume() {
        super.onResume()
        // The receiver stays registered until onPause; broadcasts missed while paused are covered
        // by the direct refresh below.
        LocalBroadcastHelper.register(context, refreshBroadcastReceiver, "REFRESH_LOCAL_PLAN")
        refreshPlanStats()
    }

    override fun onPause() {
        // Unregistered before super.onPause, matching the registration in onResume, so no refresh
        // reaches a paused fragment.
        LocalBroadcastHelper.unregister(context, refreshBroadcastReceiver)
        super.onPause()
    }

    private fun refreshPlanStats() {
        // if there is no plan anymore, remove the card
        if (!ServiceLocator.planManager.hasAnyPlan()) {
            controller?.removeCard(this)
            return
        }

        // The stats are rebuilt from the full plans collection on every refresh; nothing is cached
        // between calls.
        val statsHelper = TrainingStatsHelper(ServiceLocator.planManager.plans, false)
        statsHelper.updateViews(circles, captions)
        // The button background is tinted with the color the helper derives from the same stats.
        Draw
                .load(R.drawable.circular_background)
                .color(statsHelper.getStatsColor())
                .asBackground(view!!.findViewById<FrameLayout>(R.id.circleStatsButton))
    }

    private fun onStatsClicked() {
        // The statistics open in a separate popup activity rather than inside the dashboard.
        startActivity(PopupLoaderActivity.newPopupIntent(ProgramStatsFragment::class.java));
    }

    override fun clearGlide() = true

    override val viewLayoutId: Int
        get() = R.layout.fragment_dashboard_stats

    companion object {
        @JvmStatic
        fun newInstance(): DashboardItem = TrainingStatsFragment().apply { arguments = Bundle() }
    }

}
