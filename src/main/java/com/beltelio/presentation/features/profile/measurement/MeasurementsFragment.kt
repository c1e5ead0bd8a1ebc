/*
 * Shows weight, waist, hips, thighs and BMI cards in a grid, and switches the screen between
 * loading, error and content views based on the view model's load status. Each refresh resets and
 * refetches the measurements. The result sets each card's data and what a click does: open a
 * chart, ask for data consent, or ask for a height. Consent and height are entered in dialogs
 * whose confirm buttons call the view model. Separate collector jobs watch those calls' state
 * flows and, on success, carry the user on to the card that was tapped.
 */
package com.beltelio.presentation.features.profile.measurement

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Bmi
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.dataconsent.HeightDialog
import com.beltelio.presentation.common.dataconsent.WeightDialog
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.extensions.getCardData
import com.beltelio.presentation.common.extensions.getVitalCardDataMissing
import com.beltelio.presentation.common.extensions.getVitalCardDataNotConsented
import com.beltelio.presentation.common.extensions.cardType
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.entities.HeightType
import com.beltelio.presentation.features.profile.VitalMeasurementCardData
import com.beltelio.presentation.features.profile.VitalMeasurementCardView
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType.BMI
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType.HEIGHT
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType.HIPS
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType.THIGHS
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType.WAIST
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType.WEIGHT
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentMeasurementsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Card views are built once per view in onViewCreated and reused; later loads only replace their
 * data and click listeners through upsertComponent.
 */
class MeasurementsFragment : Fragment(R.layout.fragment_measurements) {

    /**
     * viewModels scopes the view model to this fragment, so it survives view recreation; its
     * factory comes from the app's injection graph.
     */
    private val measurementsViewModel by viewModels<MeasurementsViewModel> { App.instance.injection.viewModelFactory }
    private val binding by FragmentViewBindingDelegate(FragmentMeasurementsBinding::class.java, this)
    /**
     * lateinit: assigned in onViewCreated before any observer runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vitalMeasurementCards: List<VitalMeasurementCardView>

    /**
     * Each job is kept so that starting a new dialog flow cancels the previous collector instead
     * of stacking several that would all react to the same result.
     */
    private var heightConsentJob: Job? = null
    private var vitalConsentJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cards must exist before setupObservers, because the first collected Result upserts them.
        vitalMeasurementCards = createCards()
        setupToolbar(binding, requireActivity() as AppCompatActivity)
        setupObservers()
    }

    /**
     * Resetting first moves the flow off any stale Result or Error before the new fetch. Called on
     * resume, from the error retry button and when the height dialog is dismissed.
     */
    fun refresh() {
        measurementsViewModel.resetState()
        measurementsViewModel.fetchMeasurements()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, not only when its view is created.
        refresh()
        (getLifecycleActivity() as? AppCompatActivity)?.let {
            App.instance.injection.tracking.screenTracking(it, this)
        }
    }

    private fun setupObservers() {
        // The view lifecycle scope stops collection when the view is destroyed, so binding is
        // never read after that.
        viewLifecycleOwner.lifecycleScope.launch {
            measurementsViewModel.measurementsFlow.collect { loadStatus ->
                when {
                    loadStatus is LoadStatus.Error || loadStatus == LoadStatus.NotFound -> {
                        showErrorView { refresh() }
                    }
                    loadStatus == LoadStatus.Loading -> {
                        showLoadingView()
                    }
                    // Idle only shows the grid as it is; cards change only for a Result with
                    // non-null data.
                    loadStatus == LoadStatus.Idle || loadStatus is LoadStatus.Result -> {
                        showContentView()
                        (loadStatus as? LoadStatus.Result)?.data?.let {
                            upsertVitalMeasurementCards(binding, it.vitalMeasurements, it.isConsentGiven)
                            // Must run after the vital upsert: that loop also covers the BMI card
                            // and sets its data and listener, which this call then replaces.
                            upsertBmiCard(binding, it.bmi, it.hasHeight, it.isConsentGiven)
                        }
                    }
                    loadStatus == LoadStatus.Unauthorised -> {
                        askForReLogin()
                    }
                }
            }
        }
    }

    /**
     * Watches the consent update started by the weight dialog. On Result it either continues to
     * the height dialog or opens the tapped card directly.
     */
    private fun observeConsent(askForHeight: Boolean, redirectToCardType: VitalMeasurementCardType) {
        // Cancels an earlier consent collector so only the most recent tap decides where a Result
        // leads.
        vitalConsentJob?.cancel()
        vitalConsentJob = lifecycleScope.launch {
            measurementsViewModel.giveConsentStateFlow.collect { loadStatus ->
                when {
                    loadStatus == LoadStatus.Idle -> {
                        // no-op
                    }
                    loadStatus == LoadStatus.Loading -> {
                        showLoadingView()
                    }
                    loadStatus is LoadStatus.Result -> {
                        // askForHeight is true only when the flow starts from the BMI card, which
                        // needs a height as well as consent.
                        if (askForHeight) showPopupToProvideHeight(redirectToCardType)
                        else onVitalCardClicked(redirectToCardType)
                    }
                    loadStatus == LoadStatus.Unauthorised -> {
                        askForReLogin()
                    }
                    loadStatus is LoadStatus.Error || loadStatus == LoadStatus.NotFound -> {
                        showErrorView { refresh() }
                    }
                }
            }
        }
    }

    /**
     * Same state handling as observeConsent, but for creating a height measurement; a Result leads
     * straight to the card that opened the height dialog.
     */
    private fun observeHeightInput(redirectToCardType: VitalMeasurementCardType) {
        heightConsentJob?.cancel()
        heightConsentJob = lifecycleScope.launch {
            measurementsViewModel.createHeightVitalStateFlow.collect { loadStatus ->
                when {
                    loadStatus == LoadStatus.Idle -> {
                        // no-op
                    }
                    loadStatus == LoadStatus.Loading -> {
                        showLoadingView()
                    }
                    loadStatus is LoadStatus.Result -> {
                        onVitalCardClicked(redirectToCardType)
                    }
                    loadStatus == LoadStatus.Unauthorised -> {
                        askForReLogin()
                    }
                    loadStatus is LoadStatus.Error || loadStatus == LoadStatus.NotFound -> {
                        showErrorView { refresh() }
                    }
                }
            }
        }
    }

    /**
     * With consent, each card is matched to a measurement by cardType. For example, if only a
     * weight exists, WEIGHT gets real data, while WAIST, HIPS, THIGHS and BMI get the "missing"
     * data but still open their chart on click. Without consent, every card shows the
     * not-consented data and a click starts the consent flow.
     */
    internal fun upsertVitalMeasurementCards(
        binding: FragmentMeasurementsBinding,
        data: List<VitalMeasurement>,
        storeVitalDataAllowed: Boolean,
    ) {
        if (storeVitalDataAllowed) {
            vitalMeasurementCards.forEach { card ->
                val data = data.find { card.key == it.cardType }
                    ?.getCardData(requireContext(), App.systemLocale) ?: card.key.getVitalCardDataMissing(requireContext())
                // The listener is replaced on every upsert, so a click always follows the latest
                // consent state.
                card.setOnlineOnClickListener { onVitalCardClicked(card.key) }
                binding.layoutGrid.upsertComponent(card, data)
            }
        } else {
            vitalMeasurementCards.forEach { card ->
                card.setOnlineOnClickListener { onVitalCardClickedNeedsConsent(card.key) }
                binding.layoutGrid.upsertComponent(card, card.key.getVitalCardDataNotConsented(requireContext()))
            }
        }
    }

    /**
     * Cases are checked in order: no consent leads to the consent flow; consent but no Bmi or no
     * height leads to the height dialog; otherwise the card opens the BMI screen. For example, a
     * non-null Bmi with hasHeight false still takes the height branch. If no card has the BMI key,
     * nothing happens.
     */
    internal fun upsertBmiCard(
        binding: FragmentMeasurementsBinding,
        data: Bmi?,
        hasHeight: Boolean,
        storeVitalDataAllowed: Boolean,
    ) {
        // Inside run, this is the BMI card, so context and key refer to that view.
        vitalMeasurementCards.firstOrNull { it.key == BMI }?.run {
            val cardBmiData: VitalMeasurementCardData = if (!storeVitalDataAllowed) {
                setOnlineOnClickListener { onBmiCardClickedNeedsConsent() }
                getBmiDataNotConsented(context)
            } else if (data == null || !hasHeight) {
                setOnlineOnClickListener { onBmiCardClickedNeedsHeight() }
                getBmiDataMissing(context)
            } else {
                setOnlineOnClickListener { onVitalCardClicked(key) }
                data.getCardData(requireContext())
            }
            binding.layoutGrid.upsertComponent(this, cardBmiData)
        }
    }

    /**
     * Same title and empty value as getBmiDataMissing; only the message and the final flag differ.
     */
    private fun getBmiDataNotConsented(context: Context): VitalMeasurementCardData {
        return VitalMeasurementCardData(
            context.string(R.string.bmi),
            null,
            context.string(R.string.unlock_vital_card),
            true
        )
    }

    private fun getBmiDataMissing(context: Context): VitalMeasurementCardData {
        return VitalMeasurementCardData(
            context.string(R.string.bmi),
            null,
            context.string(com.beltelio.shared.R.string.unlock_bmi_card),
            false
        )
    }

    private fun onBmiCardClickedNeedsConsent() {
        // Passes askForHeight = true, so after consent is given the user is still asked for a
        // height before reaching BMI.
        observeConsent(askForHeight = true, redirectToCardType = BMI)
        showPopupToTurnVitalDataConsentOn()
    }

    private fun onBmiCardClickedNeedsHeight() {
        showPopupToProvideHeight(BMI)
    }

    private fun onVitalCardClickedNeedsConsent(vitalMeasurementCardType: VitalMeasurementCardType) {
        observeConsent(askForHeight = false, redirectToCardType = vitalMeasurementCardType)
        showPopupToTurnVitalDataConsentOn()
    }

    /**
     * Tracking runs before choosing the destination. HEIGHT throws IllegalStateException;
     * createCards builds no HEIGHT card, so card clicks never pass it.
     */
    private fun onVitalCardClicked(cardType: VitalMeasurementCardType) {
        openFragmentTracking(cardType)
        when (cardType) {
            WEIGHT, WAIST, HIPS, THIGHS -> {
                // The four chart cards share one destination, which is given the cardType.
                findNavController().s(MeasurementsFragmentDirections.toVitalMeasurementChart(cardType))
            }
            BMI -> {
                findNavController().s(MeasurementsFragmentDirections.toBmi())
            }
            HEIGHT -> error("No action for Height")
        }
    }

    private fun openFragmentTracking(cardType: VitalMeasurementCardType) {
        when (cardType) {
            WEIGHT -> App.instance.injection.tracking.fitnessProfileOpenWeight()
            WAIST -> App.instance.injection.tracking.fitnessProfileOpenBelly()
            HIPS -> App.instance.injection.tracking.fitnessProfileOpenHips()
            THIGHS -> App.instance.injection.tracking.fitnessProfileOpenLegs()
            BMI -> App.instance.injection.tracking.fitnessProfileOpenBmi()
            HEIGHT -> error("No tracking for $cardType")
        }
    }

    /**
     * dismiss is called only when the dialog yields a height measurement. A null unit or
     * measurement makes the dialog shake instead, and nothing is sent to the view model.
     */
    internal fun showPopupToProvideHeight(redirectToCardType: VitalMeasurementCardType) {
        getLifecycleActivity()?.let { context ->
            HeightDialog(context, HeightType.BMI).apply {
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    val units = heightUnit
                    val heightVital = units?.heightVitalMeasurement

                    if (heightVital != null) {
                        addVitalHeight(heightVital, redirectToCardType)
                        dismiss()
                    } else {
                        shake()
                    }
                }

                // Any dismissal, whether after saving or not, triggers refresh, so the grid
                // reloads either way.
                setOnDismissListener { refresh() }
            }
        }
    }

    /**
     * The weight dialog also serves as the consent prompt: a valid weight is sent together with
     * consent = true. Unlike the height dialog, dismissing it does not trigger a refresh.
     */
    private fun showPopupToTurnVitalDataConsentOn() {
        getLifecycleActivity()?.let { context ->
            WeightDialog(context).apply {
                show()
                getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    val units = weightUnit
                    val weightVital = units?.weightVitalMeasurement

                    if (weightVital != null) {
                        giveConsent(weightVital)
                        dismiss()
                    } else {
                        shake()
                    }
                }
            }
        }
    }

    private fun giveConsent(weightVital: VitalMeasurement.Weight) {
        measurementsViewModel.updateVitalConsent(isConsentGiven = true, weightVital)
    }

    private fun addVitalHeight(
        heightVital: VitalMeasurement.Height,
        redirectToCardType: VitalMeasurementCardType,
    ) {
        // The height collector is started before the create request, so it is already in place for
        // the states that request produces.
        observeHeightInput(redirectToCardType)
        measurementsViewModel.createVitalMeasurement(heightVital)
    }

    internal fun askForReLogin() {
        (getLifecycleActivity() as? BaseActivity)?.askForReLogin()
    }

    internal fun showLoadingView() {
        showView(binding.viewLoading.root)
    }

    internal fun showErrorView(onRetry: () -> Unit) {
        with(binding) {
            viewError.btnRetry.setOnClickListener {
                onRetry()
            }
            showView(viewError.root)
        }
    }

    internal fun showContentView() {
        showView(binding.layoutGrid)
    }

    /**
     * Exactly one direct child of layoutViewState becomes VISIBLE. The rest become INVISIBLE and
     * keep their layout space. If the given view is not a direct child, every child is hidden.
     */
    private fun showView(view: View) {
        binding.layoutViewState.children.forEach {
            it.visibility = if (it == view) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setupToolbar(binding: FragmentMeasurementsBinding, activity: AppCompatActivity) {
        // Without this, onOptionsItemSelected would not receive the toolbar's home item.
        setHasOptionsMenu(true)
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.s(true)
        activity.supportActionBar?.t(!deviceIsTablet)
        activity.setHomeAsCloseBlack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home/close item is consumed here; any other item goes to the default handling.
            android.R.id.home -> {
                findNavController().v()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * HEIGHT is deliberately left out: a height is only entered through the height dialog and has
     * no card of its own.
     */
    private fun createCards(): List<VitalMeasurementCardView> = listOf(WEIGHT, WAIST, HIPS, THIGHS, BMI).map { type ->
        VitalMeasurementCardView(requireContext(), type)
    }
}
