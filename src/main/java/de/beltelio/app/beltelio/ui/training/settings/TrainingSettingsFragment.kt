/*
 * Loads the user's training plans and shows one PlanSettingsFragment per plan, stacked in
 * layoutContent. Plans come from planManager's cache when present, otherwise from the web service.
 * Either way, the host activity is asked to configure its background, which also closes the screen
 * if no plans exist. Each plan gets a LinearLayout container whose view id is its programId, so
 * child fragment transactions and removePlansSettings find it by that id. Network errors and
 * failures close the settings screen through the controller.
 */
package de.beltelio.app.beltelio.ui.training.settings

import android.animation.LayoutTransition
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.BindDimen
import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.plan.PlanV1Dto

import retrofit2.Call

class TrainingSettingsFragment : NetworkCallFragment<TrainingSettingsActivity>() {

    @BindView(R.id.layout_content)
    lateinit var layoutContent: LinearLayout

    @JvmField
    @BindDimen(R.dimen.material_margin)
    internal var materialMargin: Int = 0

    @JvmField
    @BindDimen(R.dimen.spacing_40)
    internal var tabletMargin: Int = 0

    override val networkFragmentId: Int
        get() = R.layout.fragment_new_network_loader

    override val titleRes: Int
        get() = R.string.menu_training_change_days

    @get:LayoutRes
    override val viewLayoutId: Int
        get() = R.layout.fragment_training_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //maintain fragment
        retainInstance = true
    }

    /**
     * Null until taken from the cache or the response.
     */
    private var plans: List<PlanV1Dto>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //animations
        val transition = layoutContent.layoutTransition
        // The transition is null when the layout has no animated layout changes, in which case
        // containers are added and removed without animation.
        transition?.apply {
            enableTransitionType(LayoutTransition.CHANGING)
            enableTransitionType(LayoutTransition.APPEARING)
            enableTransitionType(LayoutTransition.DISAPPEARING)
        }

        plans = ServiceLocator.planManager.plans
        // An empty cached list is treated like a missing one and triggers a network load.
        if (plans == null || plans!!.isEmpty()) {
            loadPlans()
        } else {
            controller?.configureToolbarAndBackground(plans)
            renderPlansSettings()
        }
    }

    private fun loadPlans() {

        sendRequest(object : BeltelioCallBuilder<Page<PlanV1Dto>>() {
            override fun buildCall(): Call<Page<PlanV1Dto>> {
                //return call for latest plans
                return ServiceLocator.webService.getLatestPlans(false)
            }

            override fun onResponseSuccess(planResponse: Page<PlanV1Dto>?) {
                // A null page or content leaves plans null: the activity then closes the screen
                // and renderPlansSettings adds nothing.
                plans = planResponse?.content

                // configure toolbar and render plan settings views
                controller?.configureToolbarAndBackground(plans)
                renderPlansSettings()

                super.onResponseSuccess(planResponse)
            }

            override fun onResponseError(error: ErrorDto) {
                // Skips closing the screen once the fragment is detached; onFailure has no such
                // check.
                if (!isAdded) {
                    return
                }

                fetchFailed()
            }

            override fun onFailure(t: Throwable) {
                fetchFailed()
            }

            @StringRes
            override fun getNetworkProgressString(): Int {
                return R.string.network_loading_data
            }

            // Marks the plans request as required before the content can be shown.
            override fun isCallEssentialToRender(): Boolean {
                return true
            }
        })

    }

    private fun renderPlansSettings() {
        var index = 0
        plans?.forEach { targetPlan ->
            val newFragment = PlanSettingsFragment.newInstance(targetPlan)
            val frame = LinearLayout(context)
            // The container's id must equal the id used in replace() and removePlansSettings, so
            // each programId has to fit an Int and be distinct.
            frame.id = targetPlan.programId.toInt()
            if (isTablet) {
                frame.setPadding(0, 0, 0, tabletMargin)
            } else {
                frame.setPadding(materialMargin, materialMargin, materialMargin, materialMargin)
            }
            frame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The increasing index keeps plans in list order above any existing children, e.g.
            // plans A and B go to positions 0 and 1.
            layoutContent.addView(frame, index)
            val transaction = childFragmentManager.beginTransaction()
            // Puts the plan's fragment into the container just added, found through the
            // programId-based id.
            transaction.replace(targetPlan.programId.toInt(), newFragment)
            transaction.commit()
            index++
        }
    }

    fun removePlansSettings(plan: PlanV1Dto) {
        // Throws if the plan has no programId; a plan with no matching container is silently
        // ignored.
        val childId = plan.programId!!
        val child = layoutContent.findViewById<View>(childId.toInt())
        if (child != null) {
            layoutContent.removeView(child)
        }
    }

    private fun fetchFailed() {
        controller?.closeSettings()
    }
}
