/*
 * Shows the user's active nutrition plan as a card on the Today dashboard, or takes the card away
 * when there is no plan to show. onViewCreated subscribes to the view model's plan LiveData and
 * then asks for the plan. A success stores the plan and draws the card, while an info or error
 * result removes the card from its parent. Tapping the card opens an entry-points screen for a
 * result or a statistics screen. A matching result asks for the plan again, and the new value
 * arrives through the same subscription.
 */
package com.beltelio.presentation.features.today.widgets

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.applyScreenWidth
import com.beltelio.presentation.common.extensions.removeWidget
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.nutrition.NutritionOnboardingResources
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.navigation.TodayFragment
import com.beltelio.presentation.features.nutrition.getZoneStringRes
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsActivity
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsActivity
import com.beltelio.presentation.features.today.NavigationNutritionPlanWidgetViewModel
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import kotlinx.android.synthetic.main.fragment_dashboard_nutrition_plan_card.*

class TodayNutritionCardFragment : LoadStatusChildFragment<NavigationActivity, TodayFragment>() {

    // Scoped to this fragment through viewModels, so it outlives view recreation; it is built by
    // the app's injected saved-state factory.
    private val navigationNutritionPlanWidgetViewModel by viewModels<NavigationNutritionPlanWidgetViewModel> {
        App.instance.injection.getSavedStateViewModelFactory(this)
    }

    override val viewLayoutId: Int get() = R.layout.fragment_dashboard_nutrition_plan_card

    override fun clearGlide() = true

    // Holds the last plan that loaded successfully; while it is null, renderCard draws nothing.
    private var nutritionPlan: NutritionPlanV1Dto? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLoadStatus(
                liveData = navigationNutritionPlanWidgetViewModel.nutritionPlanLiveData,
                viewLifecycleOwner = viewLifecycleOwner,
                onSuccess = { activeNutritionPlan ->

                    nutritionPlan = activeNutritionPlan

                    renderCard()
                },
                onInfo = {
                    removeCard()
                },
                onError = {
                    removeCard()
                }
        )

        navigationNutritionPlanWidgetViewModel.getActiveNutritionPlan()

        Draw.loadVector(SharedR.drawable.ic_timeline)
                .colorRes(R.color.gray_dark)
                .into(imgStats)

        setupListeners()

        // Sizes the card from the screen width using the shared card aspect ratio that allows for
        // the bottom bar.
        cardNutrition.applyScreenWidth(DeviceProperties.cardAspectRatioWithBottomBar)
    }

    private fun removeCard() {
        removeWidget(parent, this)
    }

    private fun renderCard() {
        nutritionPlan?.let { activeNutritionPlan ->
            // 4 identifies the nutrition plan promotional card
            App.instance.injection.userSettings.removePromotionalCardDismissed(4)
            // The program id is converted to Long because NutritionOnboardingResources takes one
            // to pick the card's background image.
            val nutritionProgramId = activeNutritionPlan.nutritionProgram.id.toLong()
            val nutritionOnBoardData = NutritionOnboardingResources(nutritionProgramId)

            Glide.with(imgBackgroundActiveNutritionPlan)
                    .load(nutritionOnBoardData.getBackgroundCardId())
                    .into(imgBackgroundActiveNutritionPlan)

            // The zone text comes from a string resource chosen from the plan itself.
            txtZone.setText(activeNutritionPlan.getZoneStringRes())
        }
    }

    private fun setupListeners() {
        txtEnterPoints.setOnClickListener {
            App.instance.injection.tracking().nutritionOpenEntryPoints(TrackingPosition.NUTRITION_PLAN_CARD)
            // Request code 1009 must match the check in onActivityResult, or a reload will never
            // follow this screen.
            startActivityForResult(NutritionEnterPointsActivity.newIntent(), 1009)
        }

        imgStats.setOnClickListener {
            App.instance.injection.tracking().nutritionStatisticsOpen(TrackingPosition.DASHBOARD)
            startActivity(NutritionStatsActivity.newIntent())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reload the plan when the enter points screen reports an update
        if (requestCode == 1009 && resultCode == 6006) {
            // The reload delivers a new value through the observer set up in onViewCreated, which
            // redraws the card or removes it.
            navigationNutritionPlanWidgetViewModel.getActiveNutritionPlan()
        }
    }
}
