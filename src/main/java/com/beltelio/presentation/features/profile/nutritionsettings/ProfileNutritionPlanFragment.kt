package com.beltelio.presentation.features.profile.nutritionsettings

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.applyScreenWidth
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.launch
import com.beltelio.presentation.common.extensions.navigateFullScreen
import com.bumptech.glide.Glide
import com.beltelio.presentation.entities.nutrition.NutritionOnboardingResources
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.navigation.ProfileFragment
import com.beltelio.presentation.features.nutrition.getZoneStringRes
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingActivity
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentDashboardNutritionPlanCardBinding
import de.beltelio.app.beltelio.databinding.FragmentProfileNutritionPlanBinding
import de.beltelio.app.beltelio.databinding.ItemDashboardNutritionBinding

/**
 * Shows the active plan card or a promotion card, from state the parent supplies through
 * setIsPremiumAndNutritionPlan.
 */
class ProfileNutritionPlanFragment : Fragment(R.layout.fragment_profile_nutrition_plan) {

    private val binding: FragmentProfileNutritionPlanBinding by viewBinding(FragmentProfileNutritionPlanBinding::bind)
    private var isPremium: Boolean = false
    private var nutritionPlan: Nutrition.Plan? = null

    // After a finished onboarding the parent profile screen reloads its data
    private val nutritionOnboarding =
        registerForActivityResult(NutritionOnboardingActivity.contract()) { refresh ->
            if (refresh) {
                (parentFragment as? ProfileFragment)?.refresh()
            }
        }

    override fun onStart() {
        super.onStart()
    }

    private fun setupActiveNutritionPlanCard(cardBinding: FragmentDashboardNutritionPlanCardBinding, nutritionPlan: Nutrition.Plan) {
        cardBinding.groupRunningNutritionPlanActions.isVisible = false
        cardBinding.groupRunningNutritionPlanEdit.isVisible = true

        Glide.with(this)
            .load(NutritionOnboardingResources(nutritionPlan.program.id).backgroundCardId)
            .into(cardBinding.imgBackgroundActiveNutritionPlan)
        cardBinding.txtZone.setText(nutritionPlan.average.value.getZoneStringRes())

        cardBinding.txtEditPlan.setOnlineOnClickListener {
            findNavController().navigateFullScreen(R.id.toNutritionPlanSettings)
        }
        cardBinding.cardNutrition.applyScreenWidth(DeviceProperties.cardAspectRatioWithBottomBar)
    }

    private fun setupNutritionCard(binding: FragmentProfileNutritionPlanBinding, nutritionPlan: Nutrition.Plan?) {
        // Exactly one card is visible: the plan card when a plan exists, the promotion card when
        // it is null.
        binding.layoutDashboardNutritionPlanCard.cardNutrition.isVisible = nutritionPlan != null
        binding.layoutDashboardNutritionPromotion.cardNutritionProgramPromotion.isVisible = nutritionPlan == null
        nutritionPlan?.let { setupActiveNutritionPlanCard(binding.layoutDashboardNutritionPlanCard, nutritionPlan) }
        if (nutritionPlan == null) {
            setupNutritionPlanPromoCard(binding.layoutDashboardNutritionPromotion)
        }
    }

    private fun setupNutritionPlanPromoCard(promoBinding: ItemDashboardNutritionBinding) {
        // The promotion cannot be dismissed on this screen, so its close button is hidden.
        promoBinding.imgClose.isVisible = false
        promoBinding.viewClickable.setOnlineOnClickListener {
            // isPremium is read at click time, so a later setIsPremiumAndNutritionPlan changes
            // where the click leads without rebinding the listener.
            if (isPremium) {
                launch(nutritionOnboarding)
            } else {
                activity?.navigateToGoPremium(TrackingPosition.PROFILE_NUTRITION_PLAN_CARD)
            }
        }
        promoBinding.cardNutritionProgramPromotion.applyScreenWidth()
    }

    override fun onDestroyView() {
        // Clears Glide loads on the view while it still exists, before super tears it down.
        view?.let {
            Glide.with(this).clear(it)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the stored fields on every resume, so values passed in while paused show up
        // here.
        setupNutritionCard(binding, nutritionPlan)
    }

    fun setIsPremiumAndNutritionPlan(isPremium: Boolean, nutritionPlan: Nutrition.Plan?) {
        this.isPremium = isPremium
        this.nutritionPlan = nutritionPlan
        // When not resumed, the values are only stored and onResume draws them, so a call made
        // before the view exists never touches binding.
        if (isResumed) {
            setupNutritionCard(binding, nutritionPlan)
        }
    }
}
