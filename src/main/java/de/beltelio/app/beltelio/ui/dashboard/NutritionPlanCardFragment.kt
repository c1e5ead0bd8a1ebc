/*
 * Shows the user's active nutrition plan as a dashboard card. The card is driven by the
 * nutritionPlan LiveData of DashboardViewModel. onViewCreated subscribes to that data and then
 * requests the active plan. Each emission is stored and either removes the card through the host
 * activity (null) or sets the card's background and zone text. Tapping the card opens
 * NutritionPlanEntryPointsActivity for a result, and a changed-plan result fetches the plan again
 * through the same observer.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.dashboard.viewmodel.DashboardViewModel
import de.beltelio.app.beltelio.ui.nutrition.NutritionProgramResources
import de.beltelio.app.beltelio.ui.nutrition.entry.getZoneStringRes
import de.beltelio.app.beltelio.ui.nutrition.entry.NutritionPlanEntryPointsActivity

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

class NutritionPlanCardFragment : NetworkCallFragment<DashboardActivity>(), DashboardItem {

    override var wrapperId: Int = 0
    private lateinit var dashboardViewModel: DashboardViewModel
    private var cardWidth: Int = 0
    private var nutritionPlan: NutritionPlanV1Dto? = null

    @BindView(R.id.card_nutrition)
    lateinit var cardNutrition: CardView

    @BindView(R.id.txt_zone)
    lateinit var txtZone: TextView

    @BindView(R.id.img_background)
    lateinit var imgBackground: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when no controller is attached; the stored width is applied to the card
        // in onResume.
        cardWidth = controller?.cardWidth ?: 0

        // The !! requires the host activity to be attached when the view is created; the view
        // model comes from the controller, not from this fragment.
        dashboardViewModel = controller!!.obtainViewModel(DashboardViewModel::class.java)
        observeLoadingStatus(dashboardViewModel)
        // Registered before the request below, with this fragment as lifecycle owner, so the
        // response arrives through this observer.
        dashboardViewModel.nutritionPlan.observe(this, Observer { nutritionPlanV1Dto ->
            nutritionPlan = nutritionPlanV1Dto
            // A null plan means there is no active plan, so the card is removed instead of shown
            // empty.
            if (nutritionPlanV1Dto == null) {
                removeCard()
            } else {
                renderCard()
            }
        })
        dashboardViewModel.getActiveNutritionPlan()
    }

    private fun removeCard() {
        controller?.removeCard(this)
    }

    /**
     * Reads the stored field rather than a parameter and does nothing if it is null.
     */
    private fun renderCard() {
        nutritionPlan?.let {
            // Clears a dismissed-promotion flag in user settings each time a plan is rendered.
            ServiceLocator.userSettings.removePromotionalCardDismissed(4)
            val soapId = it.nutritionProgram.id
            // The nutrition program's id selects the background image resource for the card.
            val nutritionProgramResources = NutritionProgramResources(soapId)
            imgBackground.setImageResource(nutritionProgramResources.backgroundCardId)
            txtZone.setText(it.getZoneStringRes())
        }
    }

    @OnClick(R.id.card_nutrition)
    fun onCardClicked() {
        startActivityForResult(NutritionPlanEntryPointsActivity.newIntent(), IntentCode.REQUEST_NUTRITION_PLAN_CHANGE)
    }

    override fun onResume() {
        super.onResume()
        // If the card has no layout params yet, the width is not set.
        cardNutrition.layoutParams?.width = cardWidth
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code together with this result code reloads the plan; every other
        // result is ignored.
        if (requestCode == IntentCode.REQUEST_NUTRITION_PLAN_CHANGE && resultCode == IntentCode.RESULT_NUTRITION_PLAN_CHANGED) {
            dashboardViewModel.getActiveNutritionPlan()
        }
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_dashboard_nutrition_plan_card

    override fun isFragment(): Boolean {
        return true
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun isCollapsible(): Boolean {
        return false
    }

    override fun clearGlide(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(): DashboardItem {
            val args = Bundle()
            val fragment = NutritionPlanCardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
