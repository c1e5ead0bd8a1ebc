/*
 * Shows a horizontal card of today's upcoming workouts, built from the running plans and listed
 * once the view is created. The workouts list is shared by the adapter, the subtitle and the
 * position-based callbacks (replaceWorkout, notifyItemChanged, getPositionResources), so list
 * positions match adapter positions. The view scrolls to the first workout that is not done yet.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.os.Bundle
import android.support.v4.util.Pair
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.dashboard.adapter.TodaysWorkoutsAdapter
import de.beltelio.app.beltelio.ui.dashboard.resource.PlanDayResourceData
import de.beltelio.app.beltelio.util.helper.DateHelper

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto

class TodaysWorkoutsFragment : BaseResourceDashboardFragment() {

    @BindView(R.id.list_workouts)
    lateinit var listWorkouts: RecyclerView

    @BindView(R.id.txt_subtitle)
    lateinit var txtSubtitle: TextView

    private lateinit var adapter: TodaysWorkoutsAdapter
    /**
     * Kept across view recreation, so onViewCreated must clear it before refilling. The adapter
     * holds this same list instance.
     */
    private val workouts: MutableList<ResourceInterface> = mutableListOf()

    override fun hideMenu() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val data = PlanDayResourceData.newInstance(ServiceLocator.planManager.getRunningPlans())
        // Without the clear, a recreated view would append the same workouts a second time.
        workouts.clear()
        workouts += data.veryNextWorkouts
        // Set only after the list is filled, because the subtitle text reads the workout count and
        // the first workout.
        txtSubtitle.text = createSubtitleText()

        // A missing controller gives a card width of 0.
        adapter = TodaysWorkoutsAdapter(workouts, controller?.cardWidth ?: 0).apply { setClickListener(this@TodaysWorkoutsFragment) }
        val llm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Requires this fragment to be hosted inside a DashboardFragment; otherwise the cast
        // throws.
        listWorkouts.addItemDecoration((parentFragment as DashboardFragment).getItemDecoration(workouts))
        listWorkouts.layoutManager = llm
        listWorkouts.adapter = adapter

        // auto scroll to first not done resource
        workouts.forEachIndexed { index, resource -> if (!resource.resourceData.isDone) {
            listWorkouts.scrollToPosition(index)
            // This return leaves onViewCreated itself, so only the first undone entry is used. For
            // example, with done, done, undone the list scrolls to index 2. If every entry is
            // done, no scroll happens.
            return
        } }
    }

    private fun createSubtitleText(): String {
        // An empty list gives an empty subtitle, so the first() call below is never reached on
        // empty data.
        if (workouts.isEmpty()) {
            return ""
        }

        val count = workouts.size
        // The count is passed twice: once to choose the plural form and once as its format
        // argument.
        val quantity = resources.getQuantityString(R.plurals.workouts, count, count)
        return getString(R.string.you_have_workout_today, count, quantity, DateHelper.getTodayTomorrowOrDateString(context, workouts.first().time, true))
    }

    @OnClick(R.id.txt_show_all)
    fun onShowAllClicked() {
        startTimelineActivity()
    }

    override fun notifyItemChanged(position: Int) { adapter.notifyItemChanged(position) }

    /**
     * An out-of-range position is silently ignored. This method updates the entry in place but
     * does not refresh the adapter; notifyItemChanged is the separate hook for that.
     */
    override fun replaceWorkout(position: Int, newResource: AbstractResourceV1Dto, isDone: Boolean) {
        workouts.getOrNull(position)?.apply {
            setResource(newResource)
            setDone(isDone)
        }
    }

    /** find all resources in the current list, which are matching the given resource id */
    override fun getPositionResources(resourceId: Long) = ArrayList<Pair<Int, ResourceInterface>>().also { list ->
        workouts.forEachIndexed { index, resourceInterface ->
            if (resourceInterface.resourceData.resource.id?.let { resourceId == it } == true) {
                // A resource with a null id never matches. If the same id appears at several
                // positions, every one is returned as its own (index, resource) pair.
                list.add(Pair(index, resourceInterface))
            }
        }
    }

    override fun moveResource(planResourceId: Long, newDate: Long) { /** not supported */ }

    override fun clearGlide() = true

    override val viewLayoutId: Int
        get() = R.layout.fragment_dashboard_todays_workouts

    companion object {
        @JvmStatic
        fun newInstance(): DashboardItem = TodaysWorkoutsFragment().apply { arguments = Bundle() }
    }

}
