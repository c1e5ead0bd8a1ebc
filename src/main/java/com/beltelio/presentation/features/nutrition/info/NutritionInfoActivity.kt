/*
 * Hosts the nutrition info screens and holds the card list that its fragments read. onCreate reads
 * the starting tab position from the launching intent and rebuilds five card descriptions in a
 * fixed order. On first creation only, it shows a NutritionInfoHolderFragment in the container.
 * startNutritionOnboarding checks connectivity and the user's access scope before it launches
 * onboarding. A successful onboarding result closes this activity with RESULT_OK.
 */
package com.beltelio.presentation.features.nutrition.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.User
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.launch
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.nutrition.NutritionInfoCardData
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingActivity
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR
import de.beltelio.app.beltelio.databinding.ActivityFragmentContainerBinding

class NutritionInfoActivity : BaseMobileActivity() {

    private
    /**
     * Built on first access without synchronization, which is first reached by setContentView in
     * onCreate; the snackbar in startNutritionOnboarding anchors to this same binding's container.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFragmentContainerBinding.inflate(layoutInflater) }

    /**
     * Set in onCreate from the intent extra. NutritionInfoFragment compares it with its card's
     * position to decide which card gets the shared-element transition names.
     */
    var cardTabPosition = 0

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started.
     */
    private val nutritionOnboardingLauncher = registerForActivityResult(NutritionOnboardingActivity.contract()) { success ->
        if (success) {
            // The result is set before finish so that the caller of this activity receives
            // RESULT_OK.
            setResult(RESULT_OK)
            finish() // immediate dismiss
        }
    }

    /**
     * Mutable backing list that only createNutritionData fills. nutritionInfoCardData returns this
     * same instance as a read-only List, so a rebuild is visible through it.
     */
    private val cardData: ArrayList<NutritionInfoCardData> = arrayListOf()
    val nutritionInfoCardData: List<NutritionInfoCardData>
        get() = cardData

    /**
     * Each access through get() builds a new object, so every createNutritionData run gets fresh
     * cards whose position can be set independently. Only this card uses captionTopResId; the
     * others use captionBottomResId.
     */
    private val reachGoals get() = NutritionInfoCardData(
        themeResId = R.style.nutrition_reach_goals,
        colorResId = R.color.nutrition_reach_goals,
        layoutHeaderResId = AppR.layout.include_nutrition_reach_goals_header,
        layoutResId = AppR.layout.include_nutrition_reach_goals,
        imageResId = AppR.drawable.nutrition_reach_goals,
        imageHeaderResId = AppR.drawable.nutrition_reach_goals_header,
        imageTabletResId = AppR.drawable.nutrition_reach_goals_tablet,
        titleResId = R.string.nutrition_reach_goals_title,
        captionTopResId = R.string.nutrition_reach_goals_caption,
        trackEventName = "welcome"
    )

    private val twoGoals get() = NutritionInfoCardData(
        themeResId = R.style.nutrition_two_goals,
        colorResId = R.color.nutrition_two_goals,
        layoutHeaderResId = AppR.layout.include_nutrition_two_goals_header,
        layoutResId = AppR.layout.include_nutrition_two_goals,
        imageResId = AppR.drawable.nutrition_two_goals,
        imageHeaderResId = AppR.drawable.nutrition_two_goals_header,
        imageTabletResId = AppR.drawable.nutrition_two_goals_tablet,
        titleResId = R.string.nutrition_two_goals_title,
        captionBottomResId = R.string.nutrition_two_goals_caption,
        trackEventName = "goal"
    )

    private val shamelessThree get() = NutritionInfoCardData(
        themeResId = R.style.nutrition_shameless_three,
        colorResId = R.color.nutrition_pink,
        layoutHeaderResId = AppR.layout.include_nutrition_shameless_three_header,
        layoutResId = AppR.layout.include_nutrition_shameless_three,
        imageResId = AppR.drawable.nutrition_shameless_three,
        imageHeaderResId = AppR.drawable.nutrition_shameless_three_header,
        imageTabletResId = AppR.drawable.nutrition_shameless_three_tablet,
        titleResId = R.string.nutrition_shameless_three_title,
        captionBottomResId = R.string.nutrition_shameless_three_caption,
        trackEventName = "three_threes"
    )

    /**
     * Declared before plateRules but added last, so it ends at position 4.
     */
    private val score get() = NutritionInfoCardData(
        themeResId = R.style.nutrition_score,
        colorResId = R.color.nutrition_point_rules,
        layoutHeaderResId = AppR.layout.include_nutrition_score_header,
        layoutResId = AppR.layout.include_nutrition_score,
        imageResId = AppR.drawable.nutrition_score,
        imageHeaderResId = AppR.drawable.nutrition_score_header,
        imageTabletResId = AppR.drawable.nutrition_score_tablet,
        titleResId = R.string.nutrition_score_title,
        captionBottomResId = R.string.nutrition_score_caption,
        trackEventName = "score"
    )

    /**
     * plateRules is added fourth, so the loop in createNutritionData gives it position 3.
     */
    private val plateRules get() = NutritionInfoCardData(
        themeResId = R.style.nutrition_plate_rules,
        colorResId = R.color.nutrition_orange,
        layoutHeaderResId = AppR.layout.include_nutrition_plate_rules_header,
        layoutResId = AppR.layout.include_nutrition_plate_rules,
        imageResId = AppR.drawable.nutrition_plate_rules,
        imageHeaderResId = AppR.drawable.nutrition_plate_rules_header,
        imageTabletResId = AppR.drawable.nutrition_plate_rules_tablet,
        titleResId = R.string.nutrition_plate_rules_title,
        captionBottomResId = R.string.nutrition_plate_rules_caption,
        trackEventName = "eat_natural"
    )

    /**
     * Clears the list first, so repeated calls, one per onCreate including recreation, never
     * duplicate cards. The order of the add calls alone decides each card's position.
     */
    private fun createNutritionData() {
        with(cardData) {
            clear()

            add(reachGoals)
            add(twoGoals)
            add(shamelessThree)
            add(plateRules)
            add(score)

            // Stamps list indices onto the cards, giving reachGoals 0, twoGoals 1, shamelessThree
            // 2, and score 4.
            forEachIndexed { index, nutritionInfoCardData -> nutritionInfoCardData.position = index }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra falls back to 0, which is the reachGoals card.
        cardTabPosition = intent.getIntExtra(ARG_TAB_POSITION, DEFAULT_TAB_POSITION)

        // The list is not saved in state, so it is rebuilt on every creation before any restored
        // fragment reads it.
        createNutritionData()

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            configureAndRefreshAppBar(
                showFragmentInContainer(
                    NutritionInfoHolderFragment(),
                    addToBackStack = false
                )
            )
        }
    }

    /**
     * Has three outcomes. Offline shows a snackbar. Online premium users launch onboarding, whose
     * success closes this screen. Online non-premium users go to the premium screen with the
     * source "nutrition_plan_info".
     */
    fun startNutritionOnboarding(accessScope: User.AccessScope) {
        if (hasAnyConnection()) {
            if (accessScope.isPremium) {
                nutritionOnboardingLauncher.launch()
            } else {
                navigateToGoPremium(accessScope, "nutrition_plan_info")
            }
        } else {
            Snackbar.make(binding.fragmentContainer, R.string.only_available_online, Snackbar.LENGTH_LONG)
                .asPrimary()
                .show()
        }
    }

    companion object {
        /**
         * The position becomes cardTabPosition in the new activity; for example, 4 opens on the
         * score card.
         */
        fun newIntent(context: Context, position: Int) = Intent(
            context, NutritionInfoActivity::class.java
        ).putExtra(ARG_TAB_POSITION, position)

        private const val ARG_TAB_POSITION = "ARG_TAB_POSITION"
        private const val DEFAULT_TAB_POSITION = 0
    }
}
