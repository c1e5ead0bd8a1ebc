/*
 * Builds a vertical list of promotional cards on the today screen after the view model's data load
 * succeeds, and lets each card open its feature or be dismissed. onViewCreated records the card
 * width, observes the load status and the vital consent result, then asks the view model for data.
 * On success, the data list is rebuilt from the program, fitness check and nutrition builders, and
 * finalRender adds the cards to layoutList. Each card's wrapper carries the creation time, the
 * width, the shared close action and its own open action. The fragment removes itself from its
 * parent when no card qualifies or the last shown card is closed.
 */
package com.beltelio.presentation.features.today.widgets

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.beltelio.common.state.LoadStatus
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.dataconsent.WeightDialog
import com.beltelio.presentation.common.extensions.removeWidget
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.entities.promotion.PromotionObject
import com.beltelio.presentation.entities.promotion.PromotionWrapper
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.navigation.TodayFragment
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingActivity
import com.beltelio.presentation.features.today.NavigationPromoCardsViewModel
import com.beltelio.presentation.features.today.promotion.PromotionalCard
import com.beltelio.presentation.features.today.promotion.getFitnessCheckPromotionObject
import com.beltelio.presentation.features.today.promotion.getMultipleProgramsPromotionObject
import com.beltelio.presentation.features.today.promotion.getNutritionPromotionObject
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.util.Date
import kotlinx.android.synthetic.main.fragment_dashboard_promotions_vertical.*
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

private const val FITNESS_CHECK_DAYS = 30

class TodayPromotionsSlideFragment :
    LoadStatusChildFragment<NavigationActivity, TodayFragment>() {

    private val navigationPromoCardsViewModel: NavigationPromoCardsViewModel by viewModels {
        App.instance.injection.getSavedStateViewModelFactory(this)
    }

    /**
     * Set from outside through setPlanAmount and read only when the multiple programs card is
     * built, so it must be set before the data load succeeds to have an effect.
     */
    private var planAmount = 0

    private val data: MutableList<PromotionObject> = mutableListOf()

    /**
     * Stays 0 until onViewCreated runs, which happens before any success callback can build
     * wrappers.
     */
    private var cardWidth = 0

    /**
     * Captured once when the fragment is constructed, so the show-since check and every wrapper
     * compare against the same moment.
     */
    private val currentDate = System.currentTimeMillis()

    private fun addFitnessCheck() {
        // The fitness check card is skipped entirely while the creation time is earlier than the
        // value getPromotionalCardShowSince returns.
        if (currentDate < App.instance.injection.userSettings.getPromotionalCardShowSince(
                3
            )
        ) return
        val fitnessCheckProgram = App.instance.injection.accountManager.fitnessCheckProgram
        // The builder may still return null, in which case nothing is added.
        if (showFitnessCheckCard(fitnessCheckProgram)) {
            getFitnessCheckPromotionObject(
                wrapper = getPromotionWrapper(openFitnessCheck)
            )?.let { data.add(it) }
        }
    }

    private fun addMultiplePrograms() {
        getMultipleProgramsPromotionObject(
            planAmount = planAmount,
            wrapper = getPromotionWrapper(openProgramList)
        )?.let { data.add(it) }
    }

    private fun addNutrition() {
        getNutritionPromotionObject(
            wrapper = getPromotionWrapper(openNutritionInfo)
        )?.let { data.add(it) }
    }

    private fun createPromotionalCards() {
        // Success can be delivered more than once, so the list is emptied to avoid duplicate
        // entries.
        data.clear()

        addMultiplePrograms()
        addFitnessCheck()
        addNutrition()
        finalRender()
    }

    private fun finalRender() {
        // Once any card is on screen, later successes do not re-render, so dismissed cards stay
        // dismissed and shown cards are not added twice.
        if (layoutList.childCount != 0) return
        if (data.isEmpty()) {
            parent.removeWidget(this)
            return
        }

        // Earlier show dates come first. Cards sharing a show date are ordered by defaultOrder, so
        // dates 200/1, 100/2 and 100/1 render as 100/1, 100/2, 200/1.
        data.sortWith(compareBy({ it.showDate }, { it.defaultOrder }))
        data.forEach {
            println("Card ${it.defaultOrder} - Show date ${Date(it.showDate)}")
            // Cards whose renderView returns null are left out of the layout.
            it.renderView(context)?.let { layoutList.addView(it) }
        }
    }

    private fun getPromotionWrapper(
        action: (PromotionObject) -> Unit
    ) = PromotionWrapper(currentDate, cardWidth, closeCardAction, action)

    /**
     * The start is tracked before the consent check. Without consent, the fitness check opens
     * later through observeVitalConsent, once the consent patch yields a Result.
     */
    private val openFitnessCheck: (PromotionObject) -> Unit = {
        App.instance.injection.tracking().fitnessCheckStart(TrackingPosition.DASHBOARD)

        if (App.instance.injection.accountManager.storeVitalDataAllowed()) {
            startFitnessCheckActivity()
        } else {
            showPopupToTurnVitalDataConsentOn()
        }
    }

    private val openProgramList: (PromotionObject) -> Unit = {
        findNavController().navigate(NavigationGraphDirections.toFitnessDashboard(1))
    }

    /**
     * Matches on id only and removes the first matching child. Every child of layoutList must be a
     * PromotionalCard, or the cast throws.
     */
    private val closeCardAction: (PromotionObject) -> Unit = { clickedPromotionObject ->
        val childCount = layoutList.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val promotionObject = (layoutList.getChildAt(i) as PromotionalCard).promotionObject
                if (promotionObject?.id == clickedPromotionObject.id) {
                    layoutList.removeViewAt(i)
                    break
                }
            }
        }
        if (layoutList.childCount == 0) {
            parent.removeWidget(this)
        }
    }

    private val openNutritionInfo: (PromotionObject) -> Unit = {
        if (App.instance.injection.accountManager.isPremium) {
            // Premium users get the onboarding activity started from the parent fragment with
            // request code 1013, so that result is delivered to the parent rather than here.
            parent?.let { todayFragment ->
                todayFragment.startActivityForResult(
                    Intent(todayFragment.requireContext(), NutritionOnboardingActivity::class.java),
                    1013,
                    bundleOf()
                )
            }
        } else {
            findNavController().navigate(NavigationGraphDirections.toNutritionDashboard(1))
        }
    }

    private fun showPopupToTurnVitalDataConsentOn() {
        context?.let { context ->
            val dialog = WeightDialog(context)
            dialog.show()
            // The positive button's listener is replaced after show, and it sends the chosen
            // weight value, possibly null, along with consent set to true.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val weightVitalV1Dto = dialog.weightUnit?.weightVitalV1Dto
                navigationPromoCardsViewModel.patchVitalConsent(true, weightVitalV1Dto)
                dialog.dismiss()
            }
        }
    }

    private fun startFitnessCheckActivity() =
        findNavController().navigate(NavigationGraphDirections.toFitnessCheck())

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Closes the card with id 3 through closeCardAction. A bare PromotionObject is enough
            // because only the id is compared.
            requestCode == 1006 && resultCode == 6002 -> {
                closeCardAction.invoke(PromotionObject(id = 3L))
            }
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_dashboard_promotions_vertical
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cardWidth = DeviceProperties.cardWidth

        val dataLiveData = navigationPromoCardsViewModel.data
        // The observers are registered before getData, so the success callback is in place when
        // the load finishes.
        observeLoadStatus(
            liveData = dataLiveData,
            lifecycleOwner = viewLifecycleOwner,
            onSuccessAction = { createPromotionalCards() }
        )
        observeVitalConsent()
        navigationPromoCardsViewModel.getData()
    }

    // The card is shown when the last fitness check is missing or older than FITNESS_CHECK_DAYS days.
    private fun showFitnessCheckCard(
        fitnessCheckProgram: LegacyFitnessCheckProgram?,
        clock: Clock = Clock.System
    ): Boolean {
        if (fitnessCheckProgram == null) return false
        val latest = fitnessCheckProgram.latest
        // A null latest check counts as due. Otherwise days are added in the system time zone: a
        // check on day 0 makes the card show on day 31 but not on day 29.
        return latest == null || clock.now() > Instant.fromEpochMilliseconds(
            latest.date
        ).plus(FITNESS_CHECK_DAYS, DateTimeUnit.DAY, TimeZone.currentSystemDefault())

    }

    private fun observeVitalConsent() {
        // Only a Result opens the fitness check. Every other state, errors included, leaves the
        // user on the dashboard.
        navigationPromoCardsViewModel.vitalConsentLiveData.observe(viewLifecycleOwner) {
            when (it) {
                LoadStatus.Idle -> Unit
                LoadStatus.Loading -> Unit
                LoadStatus.Unauthorised -> Unit
                LoadStatus.NotFound -> Unit
                is LoadStatus.Error -> Unit
                is LoadStatus.Result -> startFitnessCheckActivity()
            }
        }
    }

    fun setPlanAmount(size: Int) { planAmount = size }

    override fun clearGlide(): Boolean = true
}
