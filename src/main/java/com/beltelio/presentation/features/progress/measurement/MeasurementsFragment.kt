/*
 * Shows a grid of four body-measurement cards and switches a view-state container between loading,
 * error and content according to the view model's measurement flow. onViewCreated builds the
 * cards, sets up the toolbar and starts collecting, and onResume refreshes the view model so the
 * data reloads on each return to the screen. With consent given, a card tap is tracked and then
 * opens that measurement's chart. Without consent, a tap opens a consent dialog whose positive
 * button updates consent in the view model, and a separate collector on the consent flow navigates
 * to measurement input once a Result arrives.
 */
package com.beltelio.presentation.features.progress.measurement

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.dataconsent.MetricsConsentDialog
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.getCardData
import com.beltelio.presentation.common.extensions.cardType
import com.beltelio.presentation.common.extensions.getVitalCardDataMissing
import com.beltelio.presentation.common.extensions.getVitalCardDataNotConsented
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentMeasurementsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MeasurementsFragment : Fragment(R.layout.fragment_measurements) {

    private val measurementsViewModel by viewModel<MeasurementsViewModel> {
        provideMeasurementsViewModel()
    }

    /**
     * Resolved when the fragment is constructed, from the app-wide injection, with this fragment
     * passed in.
     */
    private val tracking = App.instance.injection.tracking(this)

    private val binding by viewBinding(FragmentMeasurementsBinding::bind)

    /**
     * Assigned in onViewCreated before setupObservers starts collecting, so
     * upsertVitalMeasurementCards never reads it unset; each new view gets fresh card views.
     */
    private lateinit var vitalMeasurementCards: List<VitalMeasurementCardView>

    /**
     * Only these four types get cards, so the HEIGHT branches in the click and tracking handlers
     * are not reached from cards built here.
     */
    private fun createCards(): List<VitalMeasurementCardView> {
        return listOf(
            VitalMeasurementCardType.WEIGHT,
            VitalMeasurementCardType.WAIST,
            VitalMeasurementCardType.HIPS,
            VitalMeasurementCardType.THIGHS
        ).map {
            VitalMeasurementCardView(requireContext(), it)
        }
    }

    private fun navigateToMetricsInput(redirectToCardType: VitalMeasurementCardType) {
        findNavController().navigate(
            MeasurementsFragmentDirections.toAddVitalMeasurement(
                redirectToCardType,
                isRedirectToChart = false
            )
        )
    }

    /**
     * Kept so a repeated consent tap can cancel the earlier collector instead of stacking a second
     * one.
     */
    private var vitalConsentJob: Job? = null

    private fun observeConsent(redirectToCardType: VitalMeasurementCardType) {
        vitalConsentJob?.cancel()
        // Runs in the fragment's lifecycleScope, not the view's, so it outlives a destroyed view
        // until cancelled here or the fragment is destroyed.
        vitalConsentJob = lifecycleScope.launch {
            measurementsViewModel.giveConsentStateFlow.collect {
                when (it) {
                    LoadStatus.Idle -> Unit
                    LoadStatus.Loading -> showLoadingView()
                    is LoadStatus.Result -> {
                        //NOTE [LoadStatus.Result() Data] does not matter here
                        navigateToMetricsInput(redirectToCardType)
                    }
                    LoadStatus.Unauthorised -> askForReLogin()
                    is LoadStatus.Error,
                    LoadStatus.NotFound -> showErrorView { measurementsViewModel.refresh() }
                }
            }
        }
    }

    private fun onVitalCardClicked(cardType: VitalMeasurementCardType) {
        // Tracking runs before navigation, for every card type.
        openFragmentTracking(cardType)
        when (cardType) {
            VitalMeasurementCardType.WEIGHT,
            VitalMeasurementCardType.WAIST,
            VitalMeasurementCardType.HIPS,
            VitalMeasurementCardType.THIGHS -> {
                val action = MeasurementsFragmentDirections.toVitalMeasurementChart(cardType)
                findNavController().navigate(action)
            }
            VitalMeasurementCardType.HEIGHT -> error("No action for Height")
            else -> Unit
        }
    }

    private fun onVitalCardClickedNeedsConsent(vitalMeasurementCardType: VitalMeasurementCardType) {
        // The collector starts before the dialog appears, so a consent result emitted after the
        // positive button is already observed.
        observeConsent(vitalMeasurementCardType)
        showPopupToTurnVitalDataConsentOn()
    }

    private fun openFragmentTracking(cardType: VitalMeasurementCardType) {
        when (cardType) {
            VitalMeasurementCardType.WEIGHT -> tracking.fitnessProfileOpenWeight()
            VitalMeasurementCardType.WAIST -> tracking.fitnessProfileOpenBelly()
            VitalMeasurementCardType.HIPS -> tracking.fitnessProfileOpenHips()
            VitalMeasurementCardType.THIGHS -> tracking.fitnessProfileOpenLegs()
            VitalMeasurementCardType.HEIGHT -> error("No tracking for $cardType")
            else -> Unit
        }
    }

    private fun setupObservers() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and the
        // binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            measurementsViewModel.measurementsFlow.collect {
                when (it) {
                    is LoadStatus.Error,
                    LoadStatus.NotFound -> {
                        showErrorView { measurementsViewModel.refresh() }
                        return@collect
                    }
                    LoadStatus.Loading -> {
                        showLoadingView()
                        return@collect
                    }
                    // Idle also shows the content grid but leaves the cards unchanged; only a
                    // Result with non-null data upserts them.
                    LoadStatus.Idle,
                    is LoadStatus.Result -> {
                        showContentView()
                        (it as? LoadStatus.Result)?.data?.also { data ->
                            upsertVitalMeasurementCards(binding, data.vitalMeasurements, data.isConsentGiven)
                        }
                    }
                    LoadStatus.Unauthorised -> askForReLogin()
                }
            }
        }
    }

    private fun setupToolbar(binding: FragmentMeasurementsBinding, controller: AppCompatActivity) {
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Up navigation stays enabled, but the home icon is hidden on tablets.
        controller.supportActionBar?.setDisplayShowHomeEnabled(!deviceIsTablet)
        controller.setHomeAsCloseBlack()
    }

    private fun showContentView() {
        showView(binding.layoutGrid)
    }

    private fun showErrorView(onRetry: () -> Unit) {
        // The listener is replaced on every call, so only the most recent retry action runs.
        binding.viewError.btnRetry.setOnClickListener { onRetry() }
        showView(binding.viewError.root)
    }

    private fun showLoadingView() {
        showView(binding.viewLoading.root)
    }

    private fun showPopupToTurnVitalDataConsentOn() {
        // If the fragment is detached, activity is null and no dialog is shown.
        activity?.let { hostActivity ->
            MetricsConsentDialog(hostActivity).apply {
                setPositiveButtonListener {
                    measurementsViewModel.updateVitalConsent(true)
                }
            }
        }?.show()
    }

    private fun showView(view: View) {
        // Exactly one child becomes VISIBLE and the rest INVISIBLE, keeping their layout space; a
        // view that is not a direct child of layoutViewState leaves all children invisible.
        binding.layoutViewState.children.forEach {
            it.visibility = if (it != view) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Each card is matched to the first measurement with the same cardType. For example, if data
     * holds only a WEIGHT entry, the weight card shows its values and waist, hips and thighs show
     * the missing-data content.
     */
    private fun upsertVitalMeasurementCards(
        binding: FragmentMeasurementsBinding,
        data: List<VitalMeasurement>,
        storeVitalDataAllowed: Boolean
    ) {
        if (storeVitalDataAllowed) {
            vitalMeasurementCards.forEach { card ->
                val cardData =
                    data.firstOrNull { card.key == it.cardType }?.getCardData(
                        requireContext(),
                        App.systemLocale
                    ) ?: card.key.getVitalCardDataMissing(requireContext())
                // Click listeners are reassigned on every upsert, so a change in consent changes
                // what a tap does without rebuilding the cards.
                card.setOnlineOnClickListener { onVitalCardClicked(card.key) }
                binding.layoutGrid.upsertComponent(card, cardData)
            }
        } else {
            // Without consent, measurement data is ignored, and every card shows not-consented
            // content and routes taps to the consent flow.
            vitalMeasurementCards.forEach { card ->
                val cardData = card.key.getVitalCardDataNotConsented(requireContext())
                card.setOnlineOnClickListener { onVitalCardClickedNeedsConsent(card.key) }
                binding.layoutGrid.upsertComponent(card, cardData)
            }
        }
    }

    private fun askForReLogin() {
        (activity as? BaseActivity)?.askForReLogin()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
        // Refreshes on every resume, including the first, so data is requested again after
        // returning from the chart or input screens.
        measurementsViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vitalMeasurementCards = createCards()
        setupToolbar(binding, requireActivity() as AppCompatActivity)
        setupObservers()
        // The home press pops the back stack, and the provider is active only while the view is
        // RESUMED and is removed with the view lifecycle.
        requireActivity().addMenuProvider(HomeMenuProvider { findNavController().popBackStack() }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
