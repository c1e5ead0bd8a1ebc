/*
 * Fills a dashboard card with a short vertical list of workouts, choosing its content once, when
 * the view is created. If the plan manager reports running plans, the items come from
 * PlanDayResourceData and the "show all" link opens the timeline. Otherwise popular fitness videos
 * are requested from the web service and the link opens the workouts screen. Both paths end in
 * createAdapter, which builds a fresh adapter over the shared workouts list. Later callbacks
 * (replaceWorkout, getPositionResources, notifyItemChanged) address items by their index in that
 * same list, so it must not be reordered between a lookup and an update.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.os.Bundle
import android.support.v4.util.Pair
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.components.ResourceAccessScope
import de.beltelio.app.beltelio.components.video.ResourceData
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.dashboard.adapter.UpcomingWorkoutsAdapter
import de.beltelio.app.beltelio.ui.dashboard.resource.PlanDayResourceData
import de.beltelio.app.beltelio.util.helper.ClientsHelper

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.plan.PlanV1Dto
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

import retrofit2.Call

class UpcomingWorkoutsFragment : BaseResourceDashboardFragment() {
    /**
     * Backs the adapter directly; createUpcomingWorkouts swaps in a new list, while the popular
     * path clears and refills this one in place before a new adapter is built.
     */
    private var workouts = mutableListOf<ResourceItem>()
    /**
     * Null until createAdapter runs, and replaced on every later call to it; notifyItemChanged
     * does nothing while it is null.
     */
    private var adapter: UpcomingWorkoutsAdapter? = null

    @BindView(R.id.list_workouts)
    lateinit var listWorkouts: RecyclerView
    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView
    @BindView(R.id.txt_show_all)
    lateinit var txtShowAll: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The choice between the two list modes is made only here, so the card keeps its mode
        // until the view is created again.
        val runningPlans = ServiceLocator.planManager.getRunningPlans()
        if (!runningPlans.isEmpty()) {
            // we show next workout of running plans
            txtTitle.setText(R.string.next_workouts)
            txtShowAll.setText(R.string.show_all)
            txtShowAll.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startTimelineActivity()
                }
            })
            createUpcomingWorkouts(runningPlans)
        } else {
            // we show most popular workouts
            txtTitle.setText(R.string.popular_workouts)
            txtShowAll.setText(R.string.more_workouts)
            txtShowAll.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startWorkoutsActivity()
                }
            })
            fetchPopularWorkouts()
        }
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_dashboard_upcoming_workouts

    override fun hideMenu(): Boolean {
        return true
    }

    override fun moveResource(planResourceId: Long, newDate: Long) {
    }

    private fun createUpcomingWorkouts(planItems: List<PlanV1Dto>) {
        val planDayResourceData = PlanDayResourceData.newInstance(planItems)
        // Takes over the plan data's list reference rather than copying into the existing one, so
        // the adapter built next reads that list.
        workouts = planDayResourceData.upcomingWorkouts
        createAdapter(false)
    }

    private fun createAdapter(isPopularWorkouts: Boolean) {
        // The fragment itself receives item clicks; the flag tells the adapter which of the two
        // list modes it is showing.
        adapter = UpcomingWorkoutsAdapter(workouts, isPopularWorkouts)
        adapter!!.setClickListener(this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listWorkouts.layoutManager = layoutManager
        listWorkouts.adapter = adapter
    }

    override fun clearGlide(): Boolean {
        return true
    }

    override fun replaceWorkout(position: Int, newResource: AbstractResourceV1Dto, isDone: Boolean) {
        // An index outside the list is ignored instead of throwing. Only the item is changed here;
        // its row is redrawn when notifyItemChanged is called for the same position.
        val item = workouts.getOrNull(position)
        if (item != null) {
            item.setResource(newResource)
            item.setDone(isDone)
        }
    }

    /**
     * Collects every index whose item holds the given resource id, since one resource can appear
     * more than once; for example ids [5, 7, 5] and resourceId 5 give pairs for indexes 0 and 2,
     * and an empty list gives no pairs.
     */
    override fun getPositionResources(resourceId: Long): List<Pair<Int, ResourceInterface>> {
        val pairs = ArrayList<Pair<Int, ResourceInterface>>()
        if (workouts.isEmpty()) {
            return pairs
        }
        for ((index, item) in workouts.withIndex()) {
            if (resourceId == item.resourceData.resource.id) {
                pairs.add(Pair(index, item))
            }
        }
        return pairs
    }

    override fun notifyItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    private fun fetchSucceeded(page: Page<FitnessVideoResourceV1Dto>?) {
        // Clearing in place means a repeated success callback rebuilds the list instead of
        // appending to it.
        workouts.clear()
        val isPremium = ServiceLocator.accountManager.isPremium()
        // A null page or null content leaves the list empty, and an empty adapter is still
        // installed below.
        page?.content?.forEach {
            // An item is unlocked if the account is premium, ClientsHelper allows it on Android,
            // or the video is free; for example, a non-premium user with a paid video not allowed
            // on Android gets LOCKED.
            val isMedium = (isPremium || ClientsHelper.isAndroidAllowed(it) || it.free)
            val accessScope = if (isMedium) ResourceAccessScope.NORMAL else ResourceAccessScope.LOCKED
            val resourceData = ResourceData.builder()
                .withResource(it)
                .withResourceAccessScope(accessScope)
                .build()
            val item = ResourceItem(resourceData)
            workouts.add(item)
        }
        createAdapter(true)
    }

    private fun fetchPopularWorkouts() {
        val callBuilder = object : BeltelioCallBuilder<Page<FitnessVideoResourceV1Dto>>() {
            override fun buildCall(): Call<Page<FitnessVideoResourceV1Dto>> {
                return ServiceLocator.webService.getAllFitnessVideos(false, 0, 3) as Call<Page<FitnessVideoResourceV1Dto>>
            }

            override fun onResponseSuccess(data: Page<FitnessVideoResourceV1Dto>?) {
                // The list and adapter are rebuilt before the base class handles the success.
                fetchSucceeded(data)
                super.onResponseSuccess(data)
            }

            // The error-response path calls fetchFailed without the base handler, while the
            // failure path below runs the base handler first.
            override fun onResponseError(error: ErrorDto) {
                fetchFailed()
            }

            override fun onFailure(t: Throwable) {
                super.onFailure(t)
                fetchFailed()
            }
        }
        sendRequest(callBuilder)
    }

    private fun fetchFailed() {}

    companion object {
        /**
         * Returns the fragment typed as a DashboardItem with an empty argument bundle, so no state
         * is passed in at creation.
         */
        fun newInstance(): DashboardItem {
            val args = Bundle()
            val fragment = UpcomingWorkoutsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
