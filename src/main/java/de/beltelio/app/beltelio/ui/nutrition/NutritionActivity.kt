/*
 * Hosts the nutrition section: builds the fixed list of information cards, shows a tablet or a
 * phone fragment, and routes to onboarding, billing or settings. createNutritionData fills
 * nutritionData and numbers each card's position; prepareNutritionDataWithStartOrActiveCard
 * derives cardsNutritionData from it by adding a start card at the end when there is no plan or an
 * active card at the front when there is one. A returning plan change rebuilds the base cards and
 * asks the view model for the active plan again. Phones are held in portrait.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.billing.BillingActivity
import de.beltelio.app.beltelio.ui.nutrition.onboarding.NutritionOnboardingActivity
import de.beltelio.app.beltelio.ui.nutrition.viewmodel.NutritionViewModel

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

import kotlin.jvm.JvmStatic

class NutritionActivity : BaseMobileActivity() {

    companion object {

        /**
         * JvmStatic lets Java code call NutritionActivity.newIntent() without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(): Intent {
            return BaseActivity.newIntent(NutritionActivity::class.java)
        }

        const val FADE_DURATION = 250
    }

    /**
     * Base cards only, rebuilt by createNutritionData, with each card's position equal to its
     * index here.
     */
    var nutritionData: MutableList<NutritionData> = mutableListOf()
    /**
     * The base cards plus exactly one start or active card, cleared and refilled on every prepare
     * call.
     */
    var cardsNutritionData: MutableList<NutritionData> = mutableListOf()

    private lateinit var nutritionViewModel: NutritionViewModel

    var cardTabPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // Must be set here because onActivityResult calls it on the lateinit field.
        nutritionViewModel = obtainViewModel(NutritionViewModel::class.java)

        // Built before the fragment is shown; depends on isTablet, so the reach-goals card exists
        // on phones only.
        createNutritionData()

        if (isTablet) {
            // The !! requires getSavedFragment to return a fragment for both a fresh start and a
            // restore.
            val tabletFragment = getSavedFragment(savedInstanceState, NutritionTabletFragment::class.java)!!
            showFragment(tabletFragment, false)
        } else {
            // The check avoids setting portrait again when it is already requested.
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            val cardFragment = getSavedFragment(savedInstanceState, NutritionCardTabFragment::class.java)!!
            showFragment(cardFragment, false)
        }
    }

    fun prepareNutritionDataWithStartOrActiveCard(nutritionPlan: NutritionPlanV1Dto?) {
        // Clearing first keeps repeated calls from piling up start or active cards.
        cardsNutritionData.clear()

        // On a phone with five base cards, a null plan gives six cards with the start card at
        // index 5; a plan gives the active card at index 0 and the five base cards at 1 to 5,
        // whose position fields still read 0 to 4.
        if (nutritionPlan == null) {
            val startCard = NutritionData.build {
                colorResId = R.color.primary
                imageResId = R.drawable.nutrition_start
                titleResId = R.string.nutrition_start_title
                captionTopResId = R.string.nutrition_start_caption
                viewType = NutritionData.VT_START_NUTRITION
                trackEventName = "start"
            }
            cardsNutritionData.addAll(nutritionData)
            cardsNutritionData.add(startCard)
        } else {
            cardsNutritionData.add(getActiveCard())
            cardsNutritionData.addAll(nutritionData)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // outState is the bundle Android passes back to onCreate on recreation, where it reaches
        // getSavedFragment.
        saveCurrentFragment(outState)
    }

    private fun createNutritionData() {
        // Clearing makes the rebuild from onActivityResult replace the cards instead of adding a
        // second set.
        nutritionData.clear()
        if (!isTablet) {
            nutritionData.add(getReachGoals())
        }
        nutritionData.add(getTwoGoals())
        nutritionData.add(getShamelessThree())
        nutritionData.add(getPlateRules())
        nutritionData.add(getScore())
        // Phones get positions 0 to 4 and tablets 0 to 3, because reach goals is left out there.
        nutritionData.forEachIndexed { index, nutritionData -> nutritionData.position = index }
    }

    /**
     * Phone-only card, so it has no tablet image and uses a bottom caption where the other cards
     * use a top one.
     */
    private fun getReachGoals() = NutritionData.build {
        themeResId = R.style.nutrition_reach_goals
        colorResId = R.color.nutrition_reach_goals
        layoutResId = R.layout.include_nutrition_reach_goals
        layoutHeaderResId = R.layout.include_nutrition_reach_goals_header
        imageResId = R.drawable.nutrition_reach_goals
        imageHeaderResId = R.drawable.nutrition_reach_goals_header
        titleResId = R.string.nutrition_reach_goals_title
        captionBottomResId = R.string.nutrition_reach_goals_caption
        trackEventName = "welcome"
    }

    private fun getScore() = NutritionData.build {
        themeResId = R.style.nutrition_score
        colorResId = R.color.nutrition_score
        layoutResId = R.layout.include_nutrition_score
        layoutHeaderResId = R.layout.include_nutrition_score_header
        imageResId = R.drawable.nutrition_score
        imageHeaderResId = R.drawable.nutrition_score_header
        imageTabletResId = R.drawable.nutrition_score_tablet
        titleResId = R.string.nutrition_score_title
        captionTopResId = R.string.nutrition_score_caption
        trackEventName = "score"
    }

    private fun getPlateRules() = NutritionData.build {
        // The only base card that sets viewType; the others keep the builder's default.
        viewType = NutritionData.VT_PLATE_RULES
        themeResId = R.style.nutrition_plate_rules
        colorResId = R.color.nutrition_plate_rules
        layoutResId = R.layout.include_nutrition_plate_rules
        layoutHeaderResId = R.layout.include_nutrition_plate_rules_header
        imageResId = R.drawable.nutrition_plate_rules
        imageHeaderResId = R.drawable.nutrition_plate_rules_header
        imageTabletResId = R.drawable.nutrition_plate_rules_tablet
        titleResId = R.string.nutrition_plate_rules_title
        captionTopResId = R.string.nutrition_plate_rules_caption
        trackEventName = "eat_natural"
    }

    private fun getShamelessThree() = NutritionData.build {
        themeResId = R.style.nutrition_shameless_three
        colorResId = R.color.nutrition_shameless_three
        layoutResId = R.layout.include_nutrition_shameless_three
        layoutHeaderResId = R.layout.include_nutrition_shameless_three_header
        imageResId = R.drawable.nutrition_shameless_three
        imageHeaderResId = R.drawable.nutrition_shameless_three_header
        imageTabletResId = R.drawable.nutrition_shameless_three_tablet
        titleResId = R.string.nutrition_shameless_three_title
        captionTopResId = R.string.nutrition_shameless_three_caption
        trackEventName = "three_threes"
    }

    private fun getTwoGoals() = NutritionData.build {
        themeResId = R.style.nutrition_two_goals
        colorResId = R.color.nutrition_two_goals
        layoutResId = R.layout.include_nutrition_two_goals
        layoutHeaderResId = R.layout.include_nutrition_two_goals_header
        imageResId = R.drawable.nutrition_two_goals
        imageHeaderResId = R.drawable.nutrition_two_goals_header
        imageTabletResId = R.drawable.nutrition_two_goals_tablet
        titleResId = R.string.nutrition_two_goals_title
        captionTopResId = R.string.nutrition_two_goals_caption
        trackEventName = "goal"
    }

    /**
     * Sets just viewType and the tracking name; every other field keeps the builder's default.
     */
    private fun getActiveCard() = NutritionData.build {
        viewType = NutritionData.VT_ACTIVE_NUTRITION
        trackEventName = "point_entry"
    }

    fun startNutritionOnboarding() {
        // Premium users go straight to onboarding; others go to billing if a purchase is allowed,
        // else BillingActivity.unableToProceed handles it with this activity.
        if (ServiceLocator.accountManager.isPremium()) {
            startActivity(NutritionOnboardingActivity.newIntent())
        } else {
            if (ServiceLocator.accountManager.isPurchaseAllowed) {
                startActivity(BillingActivity.newIntent())
            } else {
                BillingActivity.unableToProceed(this)
            }
        }
    }

    fun showSettingsFragment() {
        showFragment(NutritionSettingsFragment(), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must match; any other result only reaches
        // super.
        if (requestCode == IntentCode.REQUEST_NUTRITION_PLAN_CHANGE && resultCode == IntentCode.RESULT_NUTRITION_PLAN_CHANGED) {
            // cardsNutritionData is not rebuilt here, only when
            // prepareNutritionDataWithStartOrActiveCard runs again.
            createNutritionData()
            nutritionViewModel.getActiveNutritionPlan()
        }
    }
}
