/*
 * Builds the dashboard screen from plan data. On resume it either takes the plans the plan manager
 * already holds at startup or loads them from the web service. It then removes finished plans, may
 * fetch free workouts, and broadcasts a local "LOCAL_PLAN_REFRESHED" message. The fragment's own
 * receiver for that message lays the cards out once: it fills an ordered map of card items and
 * adds each item to the linear layout at the index given by its key. Later collapse and expand
 * callbacks move card views inside that layout, finding them by the wrapper id stored on each
 * item.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.animation.LayoutTransition
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import butterknife.BindDimen
import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.components.plan.PlanManager
import de.beltelio.app.beltelio.components.video.ResourceData
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.dashboard.resource.PlanDayResourceData
import de.beltelio.app.beltelio.ui.dashboard.view.DashboardDividerView
import de.beltelio.app.beltelio.ui.training.ProgramCompletedFragment
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper
import de.beltelio.app.beltelio.util.network.NetworkUtil

import beltelio.rest.dto.v1.plan.PlanV1Dto

import java.util.TreeMap

import kotlin.math.abs

import retrofit2.Call

class DashboardFragment : NetworkCallFragment<DashboardActivity>(), DashboardController {
    /**
     * A TreeMap keyed by the order of insertion, so iterating it in createLayout visits cards in
     * the order they were added; keys always run 0..n-1 because addDashboardCard uses the current
     * size as the key.
     */
    private val dashboardCards: MutableMap<Int, DashboardItem> = TreeMap()

    @BindView(R.id.layout_content) lateinit var layoutContent: LinearLayout
    @BindDimen(R.dimen.dashboard_premium_padding) @JvmField var premiumButtonPadding: Int = 0
    @BindDimen(R.dimen.material_margin) @JvmField var materialMargin: Int = 0
    @BindDimen(R.dimen.tablet_dashboard_width) @JvmField var tabletDashboardWidth: Int = 0
    @BindDimen(R.dimen.spacing_2) @JvmField var spacing2: Int = 0

    /**
     * Null means plans have not been obtained yet; onResume uses this to choose between loading
     * and simply re-rendering.
     */
    private var plans: List<PlanV1Dto>? = null
    /**
     * Zero means "not computed yet"; getSafeWidth fills it lazily and onViewCreated resets it so a
     * new view measures again.
     */
    private var safeWidth: Int = 0

    /**
     * Rendering goes through this receiver, which is registered only between onResume and onPause,
     * so the card layout is built only while the fragment is resumed.
     */
    private val plansLoadedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishScreenRender()
        }
    }

    override val viewLayoutId: Int
        @LayoutRes get() {
            return R.layout.fragment_dashboard
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps plans and dashboardCards across configuration changes, so
        // onResume re-renders instead of reloading and createDashboardCards reuses the existing
        // items.
        retainInstance = true
    }

    private fun createDashboardCards() {
        // Cards are created once per fragment instance; a recreated view reuses the same items and
        // only the layout is rebuilt.
        if (dashboardCards.isNotEmpty()) return
        val hasInternet = NetworkUtil.hasAnyConnection()

        if (ServiceLocator.planManager.hasActivePlan()) {
            addCardsActivePrograms(hasInternet)
        } else {
            addCardsNoPrograms(hasInternet)
        }
    }

    private fun addCardsNoPrograms(hasInternet: Boolean) {
        addDashboardCard(PromotedProgramsFragment.newInstance())

        addDashboardCard(NutritionPlanCardFragment.newInstance())
        addPromotionsSlide(hasInternet)

        addDivider()

        addDashboardCard(UpcomingWorkoutsFragment.newInstance())

        addDivider()

        addDashboardCard(RecipeSuggestionsFragment.newInstance())
    }

    /**
     * Example: with 3 plans of which 1 is paused, both today's workouts and the paused card are
     * added; with 2 plans both paused, only the paused card appears.
     */
    private fun addCardsActivePrograms(hasInternet: Boolean) {
        addDashboardCard(TrainingStatsFragment.newInstance())

        addDivider()

        val pausedPlanCount = ServiceLocator.planManager.pausedPlanCount
        if (pausedPlanCount < ServiceLocator.planManager.planCount) {
            addDashboardCard(TodaysWorkoutsFragment.newInstance())
        }

        if (pausedPlanCount > 0) {
            addDashboardCard(TrainingPausedFragment.newInstance())
        }

        addDashboardCard(NutritionPlanCardFragment.newInstance())
        addPromotionsSlide(hasInternet)

        // Upcoming workouts are derived from this fragment's plans list, and the divider plus
        // upcoming card are shown only when there are paused plans or upcoming workouts.
        val planDayResourceData = PlanDayResourceData.newInstance(plans)
        val hasUpcomingWorkouts = planDayResourceData.getUpcomingWorkouts().isNotEmpty()
        if (pausedPlanCount > 0 || hasUpcomingWorkouts) {
            addDivider()

            addDashboardCard(UpcomingWorkoutsFragment.newInstance())
        }

        addDivider()

        addDashboardCard(RecipeSuggestionsFragment.newInstance())
    }

    private fun addDivider() {
        // Without a context no divider is added, so later cards simply take the next key.
        context?.let {
            addDashboardCard(getDividerView(it))
        }
    }

    private fun getDividerView(context: Context) = DashboardDividerView(context)

    private fun addPromotionsSlide(hasInternet: Boolean) {
        if (hasInternet) {
            addDashboardCard(PromotionsSlideFragment.newInstance())
        }
    }

    private fun addDashboardCard(item: DashboardItem) {
        // Example: the first card gets key 0, the second key 1; createLayout later uses these keys
        // as child indices in layoutContent.
        dashboardCards[dashboardCards.size] = item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeWidth = 0
        layoutContent.isHorizontalScrollBarEnabled = false

        // Extra bottom padding is applied only when the controller reports a premium button.
        if ((controller?.hasPremiumButton) == true) {
            layoutContent.setPadding(
                    layoutContent.paddingLeft,
                    layoutContent.paddingTop,
                    layoutContent.paddingRight,
                    premiumButtonPadding
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered before any load starts in this method, so a broadcast sent during this resume
        // reaches finishScreenRender.
        LocalBroadcastHelper.register(context, plansLoadedReceiver, "LOCAL_PLAN_REFRESHED")

        if (plans == null) {
            // During startup the plan manager already holds plans and no request is made.
            if (ServiceLocator.planManager.isStartUp()) {
                plans = ServiceLocator.planManager.plans
                checkLoadedPlansAndContinueWithFlow()
            } else {
                // The default load window runs from seven days before today to fourteen days
                // after.
                val loadStartDate = DateHelper.getTodayPlusDays(-7, true).time
                val loadEndDate = DateHelper.getTodayPlusDays(14, true).time
                loadPlans(loadStartDate, loadEndDate)
            }
        } else {
            // Plans already exist (e.g. a retained instance), so only the render broadcast is
            // needed.
            triggerScreenRender()
        }
    }

    override fun onPause() {
        LocalBroadcastHelper.unregister(context, plansLoadedReceiver)
        super.onPause()
    }

    private fun loadPlans(loadStartDate: Long, loadEndDate: Long) {
        sendRequest(object : BeltelioCallBuilder<Page<PlanV1Dto>>() {
            override fun buildCall(): Call<Page<PlanV1Dto>> {
                return ServiceLocator.webService.getLatestPlanByDate("schedule", false, loadStartDate, loadEndDate)
            }

            override fun onResponseSuccess(responseBody: Page<PlanV1Dto>?) {
                this@DashboardFragment.plans = responseBody?.content
                // An empty body leaves plans null and returns before the plan manager is updated
                // or anything is rendered.
                val loadedPlans = this@DashboardFragment.plans ?: return
                var latestFinishDate: Long = 0
                var hasAnyWeeksInStartPeriod = false
                loadedPlans.forEach {
                    // Only plans whose schedule has no weeks in the loaded window contribute their
                    // scheduled finish date; a single plan with weeks marks the window as
                    // sufficient.
                    if (it.schedule?.weeks?.isNotEmpty() != true) {
                        if (it.scheduledFinishDate > latestFinishDate) latestFinishDate = it.scheduledFinishDate
                    } else {
                        hasAnyWeeksInStartPeriod = true
                    }
                }
                // Example: window ends at today+14, no plan has weeks, and the latest finish is
                // today+40, so the request repeats with end today+40; on that response the end
                // equals the latest finish and the recursion stops.
                if (!hasAnyWeeksInStartPeriod && loadEndDate < latestFinishDate) {
                    // no weeks in the loaded period, reload up to the latest scheduled finish date
                    loadPlans(loadStartDate, latestFinishDate)
                    return
                }

                // The plan manager receives the loaded list before
                // checkLoadedPlansAndContinueWithFlow, which reads and removes plans through it.
                ServiceLocator.planManager.plans = loadedPlans as MutableList<PlanV1Dto>
                checkLoadedPlansAndContinueWithFlow()

                super.onResponseSuccess(responseBody)
            }

            override fun getNetworkProgressString(): Int {
                return R.string.network_loading_data
            }

            override fun isCallEssentialToRender(): Boolean {
                return true
            }
        })
    }

    private fun checkLoadedPlansAndContinueWithFlow() {
        // Finished plans are removed and their popups started before deciding how to render.
        finishPlans()
        // Only a freemium account that never had a subscription and has exactly one plan waits for
        // the free-workout request, which renders itself; every other case renders immediately.
        if (ServiceLocator.accountManager.isFreemium
                        && ServiceLocator.planManager.hasAnyPlan()
                        && !ServiceLocator.accountManager.isFreemiumButHadSubscription
                        && plans?.size == 1) {
            fetchFreeWorkouts()
        } else {
            triggerScreenRender()
        }
    }

    private fun triggerScreenRender() {
        // The message is sent through the controller's context and is picked up by
        // plansLoadedReceiver.
        LocalBroadcastHelper.sendMessage(controller, "LOCAL_PLAN_REFRESHED")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the video player with resource data triggers the plan
        // completion check.
        if (requestCode == IntentCode.REQUEST_VIDEO_PLAYER && resultCode == Activity.RESULT_OK) {
            val resourceData = data?.getSerializableExtra("resource_data") as ResourceData?
            resourceData?.let {
                checkAndFinishPlanIfNeeded(it)
            }
        }
    }

    private fun checkAndFinishPlanIfNeeded(resourceData: ResourceData) {
        ServiceLocator.planManager.getPlanById(resourceData.planId)?.let {
            finishPlanIfNeeded(it, resourceData)
        }
    }

    private fun finishPlanIfNeeded(plan: PlanV1Dto, finishedWorkout: ResourceData) {
        // This overload also takes the just-finished workout into account, unlike the
        // single-argument check in finishPlans.
        if (PlanManager.isPlanSupposedToFinish(plan, finishedWorkout)) {
            activity?.let {
                val fragmentIntent = PopupLoaderActivity.newPopupIntent(
                        ProgramCompletedFragment.newInstance(plan))
                it.startActivityForResult(fragmentIntent, IntentCode.REQUEST_PLAN_CHANGE)
            }
        }
    }

    private fun finishPlans() {
        if (ServiceLocator.planManager.hasAnyPlan()) {
            ServiceLocator.planManager.plans?.let {
                // trigger program completed popup
                val finishedPlans = it.filter { PlanManager.isPlanSupposedToFinish(it) }
                // Each finished plan starts its own completion popup through the controller.
                finishedPlans.forEach { finishedPlan ->
                    ServiceLocator.planManager.plans?.remove(finishedPlan)
                    controller?.let { controller ->
                        val fragmentIntent = PopupLoaderActivity.newPopupIntent(
                                ProgramCompletedFragment.newInstance(finishedPlan))
                        controller.startActivityForResult(fragmentIntent, IntentCode.REQUEST_PLAN_CHANGE)
                    }
                }
            }
        }
    }

    private fun finishScreenRender() {
        // cards are already laid out
        if (layoutContent.childCount != 0) return

        // Nothing is rendered while the fragment has no controller.
        val actionBarController = controller
        if (actionBarController != null) {
            actionBarController.invalidateOptionsMenu()
            // Cards are created before the toolbar is configured and before createLayout, which
            // iterates dashboardCards.
            createDashboardCards()
            plans?.let { actionBarController.configureToolbarAndBackground(it) }
            createLayout()
        }
    }

    private fun fetchFreeWorkouts() {
        // Free workouts are reset to an empty list before the request so values from an earlier
        // plan do not remain while loading.
        ServiceLocator.planManager.freeWorkouts = mutableListOf()
        sendRequest(object : BeltelioCallBuilder<Page<PlanV1Dto>>() {
            override fun buildCall(): Call<Page<PlanV1Dto>> {
                // The window runs from one day before to seven days after the first plan's start
                // date; with no plan, the start date falls back to 0.
                val startDate = plans?.getOrNull(0)?.startDate ?: 0L
                val loadStartDate = DateHelper.getDatePlusDays(startDate, -1, true).time
                val loadEndDate = DateHelper.getDatePlusDays(startDate, 7, true).time

                return ServiceLocator.webService.getLatestPlanByDate("schedule", false, loadStartDate, loadEndDate)
            }

            override fun onResponseSuccess(responseBody: Page<PlanV1Dto>?) {
                var freeWorkoutsPlan: PlanV1Dto? = null
                // Only the first plan in the response is used for free workouts and for the
                // conversion popup.
                responseBody?.content?.getOrNull(0)?.let {
                    freeWorkoutsPlan = it
                    ServiceLocator.planManager.freeWorkouts = PlanManager.getFreeWorkouts(it.schedule) as MutableList<Long>
                }

                // The screen is rendered before the conversion popup is shown, also when the
                // response has no plan.
                triggerScreenRender()

                freeWorkoutsPlan?.let {
                    controller?.showConversionPopups(listOf(it))
                }

                super.onResponseSuccess(responseBody)
            }

            override fun getNetworkProgressString(): Int {
                return R.string.network_loading_data
            }

            override fun isCallEssentialToRender(): Boolean {
                return true
            }
        })
    }

    /**
     * Tablets use the fixed dashboard width, other devices the full screen width; the value is
     * computed on first call after each view creation.
     */
    fun getSafeWidth(): Int {
        if (safeWidth == 0) {
            safeWidth = when {
                isTablet -> tabletDashboardWidth
                else -> screenWidth
            }
        }
        return safeWidth
    }

    private fun createLayout() {
        val childFragmentManager = childFragmentManager
        val fragmentTransaction = childFragmentManager.beginTransaction()

        // Enabling these transition types animates cards being added, removed or moved; nothing
        // happens if the layout has no LayoutTransition.
        layoutContent.layoutTransition?.let { layoutTransition ->
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
            layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        }

        // Because the layout is empty here (see finishScreenRender) and keys are visited in
        // ascending order from 0, each addView at index key appends, e.g. key 2 becomes the third
        // child.
        for ((key, value) in dashboardCards) {
            // A wrapper id is generated once and kept on the item, so a retained item keeps the
            // same id when the layout is rebuilt and removeCard and notify* can find its view.
            if (value.wrapperId == 0) {
                value.wrapperId = View.generateViewId()
            }
            if (value.isFragment()) {
                // Fragment cards live inside a FrameLayout whose id is the wrapper id, which is
                // what findViewById and getNewPosition look up.
                val layout = FrameLayout(context)
                layout.id = value.wrapperId
                layout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                layoutContent.addView(layout, key)
                fragmentTransaction.replace(value.wrapperId, value as Fragment)
            } else if (value is DashboardDividerView) {
                // A new divider view is created for this layout and given the stored wrapper id of
                // the item.
                val divider = getDividerView(layoutContent.context)
                divider.wrapperId = value.wrapperId
                layoutContent.addView(divider, key)
            } else {
                layoutContent.addView(value as View, key)
            }
        }
        // All fragment replacements are committed in a single transaction after every wrapper has
        // been added.
        fragmentTransaction.commit()

        controller?.executeAfterMeasured()
    }

    override fun removeCard(item: DashboardItem) {
        // Guards calls that arrive before the view has been bound.
        if (this::layoutContent.isInitialized) {
            layoutContent.findViewById<View>(item.wrapperId)?.let {
                layoutContent.removeView(it)
            }
        }
    }

    override fun notifyCollapsed(item: DashboardItem) {
        // Non-collapsible items are never moved.
        if (!item.isCollapsible()) return

        layoutContent.findViewById<View>(item.wrapperId)?.let {
            layoutContent.removeView(it)
            // A collapsed card is moved behind all other children.
            layoutContent.addView(it) // add it to the end
        }
    }

    override fun notifyExpanded(item: DashboardItem) {
        if (!item.isCollapsible()) return

        // Example: the item has key 4 and expanded cards sit at keys 1 and 6; 6 is closer (2 vs
        // 3), and since 4 < 6 the view is inserted just before card 6's view.
        layoutContent.findViewById<View>(item.wrapperId)?.let {
            layoutContent.removeView(it)

            val activeItems = findOtherActiveCardsPositions(item)
            // Entries are matched by wrapper id rather than identity, and each match is
            // re-inserted next to its closest expanded neighbour.
            val itemsToBeReAdded = dashboardCards.filterValues { dashboardItem -> dashboardItem.wrapperId == item.wrapperId }
            itemsToBeReAdded.forEach { entry ->
                val closestActivePosition = getClosestActivePosition(entry.key, activeItems)
                // With no other expanded cards the closest position is 0, so the view goes right
                // after the card with key 0.
                dashboardCards[closestActivePosition]?.let { closestItem ->
                    layoutContent.addView(it, getNewPosition(entry.key < closestActivePosition, closestItem))
                }
            }
        }
    }

    private fun getNewPosition(insertBefore: Boolean, closestItem: DashboardItem): Int {
        (0 until layoutContent.childCount).firstOrNull { layoutContent.getChildAt(it).id == closestItem.wrapperId }?.let {
            return if (!insertBefore) it + 1 else it
        }

        return 0
    }

    private fun findOtherActiveCardsPositions(excludedItem: DashboardItem): List<Int> {
        return dashboardCards.filterValues { dashboardItem ->
            dashboardItem.wrapperId != excludedItem.wrapperId && dashboardItem.isExpanded()
        }.keys.toList()
    }

    private fun getClosestActivePosition(originalPosition: Int, activeItems: List<Int>): Int {
        if (activeItems.isEmpty()) return 0

        // On a tie the earlier index wins; since keys come from the TreeMap in ascending order,
        // that is the lower key, e.g. original 3 with active [1, 5] returns 1.
        val positionOfClosest = activeItems.indices.reduce { left, right ->
            if (abs(activeItems[right] - originalPosition) < abs(activeItems[left] - originalPosition)) {
                right
            } else {
                left
            }
        }

        return activeItems[positionOfClosest]
    }

    /**
     * The first item gets the dashboard margin on its left and the last on its right, with
     * spacing2 elsewhere; for a single item only the first-item branch applies, so its right side
     * gets spacing2.
     */
    fun getItemDecoration(data: List<*>): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val space = spacing2
                if (position == 0) {
                    // first one
                    outRect.left = controller?.marginDashboard ?: space
                    outRect.right = space
                } else if (position == data.size - 1) {
                    outRect.left = space
                    outRect.right = controller?.marginDashboard ?: space
                } else {
                    outRect.left = space
                    outRect.right = space
                }
            }
        }
    }

    override val networkFragmentId: Int
        get() = R.layout.fragment_new_network_loader
}
