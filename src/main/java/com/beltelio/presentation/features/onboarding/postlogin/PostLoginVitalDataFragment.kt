/*
 * Collects the birth date, and optionally a weight, after login, then builds an onboarding request
 * and asks the view model to create the onboarding and start a plan. Arguments decide whether the
 * newsletter flag can be sent and whether weight entry is shown and required. The hosting
 * PostLoginActivity supplies the program and onboarding configuration; without it, pressing
 * forward does nothing. The view model's state flow drives the progress, error and content views,
 * and its ProgramReady state clears onboarding settings, closes the task and opens the navigation
 * screen.
 */
package com.beltelio.presentation.features.onboarding.postlogin

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.models.Program
import com.beltelio.core.extensions.getEpochMilliseconds
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.core.extensions.toLocalDateTime
import com.beltelio.data.entities.Goal
import com.beltelio.data.entities.WorkoutDaysHelper
import com.beltelio.idling_resources.CountingIdlingResourceDecorator
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DatePickerDialog
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.REGISTRATION_MINIMUM_AGE
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.extensions.titleTextUrl
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.units.UnitBottomSheetDialog
import com.beltelio.presentation.common.units.getFromSystemLocale
import com.beltelio.presentation.common.units.weightEnum
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.onboarding.PostLoginVitalDataViewModel
import com.beltelio.presentation.features.popup.whatsnew.updateWhatsNewPreviousVersion

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPostLoginVitalDataBinding

import beltelio.rest.dto.common.Level
import beltelio.rest.dto.common.UnitSystem
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus

class PostLoginVitalDataFragment : Fragment(R.layout.fragment_post_login_vital_data) {

    private val binding by viewBinding(FragmentPostLoginVitalDataBinding::bind)
    /**
     * The factory comes from the app-wide injection container, so this view model is built by that
     * container rather than with default construction.
     */
    private val postLoginVitalDataViewModel: PostLoginVitalDataViewModel by viewModels {
        App.instance.injection.viewModelFactory
    }

    /**
     * Set in addDefaultValues during onViewCreated; it must be assigned before validation, saving
     * state or opening the date picker reads it.
     */
    private lateinit var dateOfBirth: LocalDate
    /**
     * Cleared each time the picker opens and set only by its OK button, so the picker callback
     * ignores any other way of closing it.
     */
    private var dateOk = false
    /**
     * Null means no weight has been entered yet; isWeightValid then fails whenever consent was
     * given.
     */
    private var weightUnit: WeightUnit? = null
    private var newsletter: Boolean = false
    private var consentGiven: Boolean = false
    /**
     * Starts from the system locale and is replaced by the unit dialog or by the unit chosen in
     * the weight bottom sheet.
     */
    private var unitSystem = getFromSystemLocale()
    private val tracking = App.instance.injection.tracking(this)

    /**
     * Inclusive bounds for an accepted birth date, computed once in onViewCreated from the current
     * time and the system time zone.
     */
    private lateinit var todayBeforeMinYears: LocalDate
    private lateinit var todayBefore100Years: LocalDate

    /**
     * Null when the fragment is hosted by any other activity, which makes forward clicks and
     * program loading silently skip their work.
     */
    private val controller: PostLoginActivity?
        get() = activity as? PostLoginActivity

    /**
     * After recreation, the birth date comes back from the saved epoch milliseconds and is
     * converted back in the system time zone used to save it. On a fresh start, the account's
     * default vital values are used instead.
     */
    private fun addDefaultValues(binding: FragmentPostLoginVitalDataBinding, savedInstanceState: Bundle?) {
        val defaultUserVitalValues = App.instance.injection.accountManager.getDefaultUserVitalValues()
        val bd = if (savedInstanceState == null) {
            null
        } else {
            savedInstanceState.getLong(ARG_BD_EPOCH_DAY).let {
                Instant.fromEpochMilliseconds(it)
            }?.toLocalDate(TimeZone.currentSystemDefault())
        }
        dateOfBirth = bd ?: defaultUserVitalValues.dateOfBirth
        binding.txtDateOfBirth.text = dateOfBirth.getFullDateFormatted(App.systemLocale)
    }

    companion object {
        private const val ARG_NEWSLETTER = "newsletter"
        private const val ARG_CONSENT = "consent"
        private const val ARG_BD_EPOCH_DAY = "date_of_birth"

        private const val MAX_AGE = 100L

        /**
         * A null newsletter value is stored as null, and Bundle.getBoolean reads it back as false.
         */
        fun newInstance(newsletter: Boolean?, consent: Boolean): PostLoginVitalDataFragment =
            PostLoginVitalDataFragment().apply {
                arguments = bundleOf(ARG_NEWSLETTER to newsletter, ARG_CONSENT to consent)
            }
    }

    /**
     * Passes trivially when consent was not given, because the weight views are hidden then. It
     * shakes the weight layout and shows an error only in the failing case.
     */
    private fun isWeightValid(binding: FragmentPostLoginVitalDataBinding): Boolean {
        var weightInputOk = true
        if (consentGiven && weightUnit == null) {
            // Consent was given but no weight has been entered
            weightInputOk = false

            val anim = AnimationUtils.loadAnimation(activity, com.beltelio.shared.R.anim.shake)
            binding.tilWeight.error = getString(R.string.please_enter_your_weight)
            binding.layoutWeight.startAnimation(anim)
        }
        return weightInputOk
    }

    /**
     * Runs the checks in order, birth date first, so a bad date stops the flow before the weight
     * check shows its own error. The request is built only when the hosting activity, its
     * onboarding configuration and the logged-in user all exist.
     */
    private fun onForwardClicked() {
        if (validateDateOfBirth(binding)) {
            if (isWeightValid(binding)) {
                controller?.let { postLoginActivity ->
                    postLoginActivity.onboardingConfiguration?.let { configurationModel ->
                        val level = when (configurationModel.levelOrdinal) {
                            -1 -> Level.EASY.ordinal
                            else -> configurationModel.levelOrdinal
                        }
                        val goalId = when (configurationModel.goalId) {
                            -1L -> Goal.LOSE_WEIGHT.id
                            else -> configurationModel.goalId
                        }
                        val muscleGroups = configurationModel.bodyParts.keys
                        val restDays =
                            WorkoutDaysHelper.getRestDaysIndexesFromToday(configurationModel.numberOfDays)
                        val onboardingBuilder = OnboardingV1Dto.Builder()
                            .withGoalId(goalId)
                            .withLevel(level + 1)
                            .withMuscleGroups(muscleGroups)
                            .withRestDays(HashSet(restDays))
                        // The newsletter flag is sent as true only when the account is premium and
                        // the argument was true. The birth date is sent as epoch milliseconds at
                        // the start of that day in UTC.
                        App.instance.injection.accountManager.user?.let { user ->
                            val userBuilder = user.newBuilder()
                                .withNewsletter(
                                    App.instance.injection.accountManager.isPremium() &&
                                        newsletter
                                )
                                .withBirthDate(dateOfBirth.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds())
                                .withStoreVitalData(consentGiven)
                                .withPlansMigrated(true)
                            // The unit system and the weight are attached only with consent and an
                            // entered weight; the unit system is set on the same user builder that
                            // is built below.
                            if (consentGiven) {
                                this.weightUnit?.let {
                                    userBuilder
                                        .withUnitSystem(unitSystem)
                                    onboardingBuilder.withWeight(it.weightVitalV1Dto)
                                }
                            }
                            onboardingBuilder.withUser(userBuilder.build())
                            val newOnboarding = onboardingBuilder.build()
                            // Falls back to the SchlankAndFitExpress program and to 2 training
                            // days when the activity has no program or configuration.
                            val programId =
                                controller?.program?.id ?: Program.Id.SchlankAndFitExpress.value
                            val numberOfTrainingDays =
                                controller?.onboardingConfiguration?.numberOfDays ?: 2
                            val preparedWorkoutDays =
                                WorkoutDaysHelper.getTrainingDaysFromToday(numberOfTrainingDays)
                            val planConfiguration = PlanConfiguration(programId, preparedWorkoutDays, null)
                            // The same request is wired to the error view's button so it can be
                            // retried, then sent once right away.
                            val action = {
                                postLoginVitalDataViewModel.createOnboardingAndStartPlan(newOnboarding, planConfiguration)
                            }
                            binding.fallbackView.setOnButtonClickListener { action() }
                            action()
                            // Paired with the decrement in onboardingIsFinished, so test idling
                            // waits until the plan is ready.
                            CountingIdlingResourceDecorator.increment()
                        }
                    }
                }
            }
        }
    }

    private fun refreshUI(binding: FragmentPostLoginVitalDataBinding) {
        controller?.program?.let {
            val titleTextUrl = it.titleTextUrl
            Glide.with(binding.root.context).load(titleTextUrl).fitCenter()
                .into(binding.imgTitle)
        }
        // The weight field and the unit-change link are only visible with consent, matching the
        // rule in isWeightValid.
        binding.tilWeight.isErrorEnabled = true
        binding.layoutWeight.visibility = if (consentGiven) View.VISIBLE else View.GONE
        binding.txtChangeUnits.visibility = if (consentGiven) View.VISIBLE else View.GONE
        binding.txtWeight.setOnClickListener { showWeightBottomSheet() }
        binding.txtChangeUnits.setOnClickListener { showChangeUnitDialog() }
        // The Done action on the birth date field starts the forward flow only when the field has
        // text, and returns true to consume the event only in that case.
        binding.txtDateOfBirth.setOnEditorActionListener { v, actionId, _ ->
            val shouldValidateAndStart = actionId == EditorInfo.IME_ACTION_DONE && v.length() > 0
            if (shouldValidateAndStart) {
                onForwardClicked()
            }
            shouldValidateAndStart
        }
        binding.txtDateOfBirth.setOnClickListener {
            setDateOfBirth(binding)
        }
        binding.btnForward.setOnClickListener {
            onForwardClicked()
        }
    }

    private fun refreshWeight(binding: FragmentPostLoginVitalDataBinding) {
        // Shows the entered weight in its current units, or the unit label for the chosen system
        // as a placeholder when nothing has been entered.
        val weightString =
            this.weightUnit?.stringInCurrentUnits ?: getString(unitSystem.weightEnum.stringRes)
        binding.txtWeight.text = weightString
    }

    private fun setDateOfBirth(binding: FragmentPostLoginVitalDataBinding) {
        showDatePickerFor(binding.txtDateOfBirth) {
            if (!dateOk) return@showDatePickerFor
            dateOfBirth = it
            binding.txtDateOfBirth.text = dateOfBirth.getFullDateFormatted(App.systemLocale)
        }
    }

    /**
     * The choice index maps into UnitSystem.values(), the same order used for the labels and the
     * preselected item. An already entered weight is rebuilt in the newly chosen system so the
     * shown value follows the change.
     */
    private fun showChangeUnitDialog() {
        val listener = DialogInterface.OnClickListener { di, i ->
            unitSystem = UnitSystem.values()[i]
            weightUnit?.let {
                weightUnit = WeightUnit(it, unitSystem)
            }
            refreshWeight(binding)
            di.dismiss()
        }
        val stringArray =
            UnitSystem.values().map { string(it.weightEnum.stringRes) }.toTypedArray()
        val selected = UnitSystem.values().indexOf(unitSystem)
        requireContext()
            .getAlertBuilder()
            .setTitle(com.beltelio.shared.R.string.weight_change_title)
            .setSingleChoiceItems(stringArray, selected, listener)
            .show()
    }

    /**
     * Opens at the current birth date, or 30 years back when the field is empty. The month is
     * passed as the zero-based kotlinx ordinal, so January is 0.
     */
    private fun showDatePickerFor(textView: TextView, dateSetCallback: (LocalDate) -> Unit) {
        dateOk = false
        lateinit var datePickerDialog: DatePickerDialog

        val year: Int
        val month: Int
        val day: Int

        if (textView.text.isEmpty()) {
            // Preselect a date 30 years back when nothing has been entered yet
            val timeZone = TimeZone.currentSystemDefault()
            val selectedCalender = Clock.System.now().minus(30, DateTimeUnit.YEAR, timeZone).toLocalDate(timeZone)
            year = selectedCalender.year
            month = selectedCalender.month.ordinal
            day = selectedCalender.dayOfMonth
        } else {
            year = dateOfBirth.year
            month = dateOfBirth.month.ordinal
            day = dateOfBirth.dayOfMonth
        }

        datePickerDialog = DatePickerDialog(
            ContextThemeWrapper(activity, com.beltelio.shared.R.style.Beltelio),
            year,
            month,
            day
        )
        // Only the positive button carries the callback; closing the dialog any other way leaves
        // dateOk false and the birth date unchanged.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok)) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dateOk = true
                dateSetCallback(datePickerDialog.selectedLocalDate)
            }
        }
        datePickerDialog.show()
    }

    /**
     * Starts from the current weight, or from the default for the unit system. On confirmation it
     * takes the unit system picked in the sheet and stores the whole and fraction parts summed as
     * one value.
     */
    private fun showWeightBottomSheet() =
        UnitBottomSheetDialog(
            requireContext(),
            this.weightUnit ?: WeightUnit.createDefault(unitSystem)
        ) { integer, fraction, selectedUnitSystem ->
            unitSystem = selectedUnitSystem
            weightUnit = WeightUnit(integer.value + fraction.value, unitSystem)
            refreshWeight(binding)
        }.show()

    private fun validateDateOfBirth(binding: FragmentPostLoginVitalDataBinding): Boolean {
        // Both bounds are inclusive: someone born exactly MAX_AGE years ago today passes, while
        // someone born one day earlier fails. The same holds at the minimum-age edge.
        val isValid = todayBeforeMinYears >= dateOfBirth && dateOfBirth >= todayBefore100Years

        if (isValid) {
            // An empty string clears a previous error message.
            binding.tilDateOfBirth.error = ""
        } else {
            binding.tilDateOfBirth.error = getString(com.beltelio.shared.R.string.error_date_of_birth, REGISTRATION_MINIMUM_AGE)
            val anim = AnimationUtils.loadAnimation(activity, com.beltelio.shared.R.anim.shake)
            binding.tilDateOfBirth.startAnimation(anim)
        }
        return isValid
    }
    override fun onResume() {
        super.onResume()
        trackScreenView()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as epoch milliseconds in the system time zone, which addDefaultValues uses when
        // converting it back.
        outState.putLong(
            ARG_BD_EPOCH_DAY,
            dateOfBirth.toLocalDateTime().getEpochMilliseconds(TimeZone.currentSystemDefault())
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to false, which hides the weight views and drops the
        // newsletter flag.
        newsletter = arguments?.getBoolean(ARG_NEWSLETTER) ?: false
        consentGiven = arguments?.getBoolean(ARG_CONSENT) ?: false

        // Bounds of the accepted birth dates: at least 16 and at most MAX_AGE years back
        val now = Clock.System.now()
        val timeZone = TimeZone.currentSystemDefault()
        // A local helper so both bounds are shifted in the same time zone taken from a single
        // instant.
        fun Instant.minusYears(years: Long): Instant = minus(years, DateTimeUnit.YEAR, timeZone)
        todayBeforeMinYears = now.minusYears(REGISTRATION_MINIMUM_AGE).toLocalDate(timeZone)
        todayBefore100Years = now.minusYears(MAX_AGE).toLocalDate(timeZone)

        addDefaultValues(binding, savedInstanceState)
        refreshUI(binding)
        refreshWeight(binding)
        // Collection runs only while the view is resumed and restarts on each resume. While
        // loading, the forward button is disabled to prevent a second request, and in the error
        // state the content is swapped for the fallback view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                postLoginVitalDataViewModel.state.collectLatest { state ->
                    binding.progressBar.isVisible = state is PostLoginVitalDataViewModel.State.Loading
                    binding.btnForward.isEnabled = state !is PostLoginVitalDataViewModel.State.Loading
                    binding.fallbackView.isVisible = state is PostLoginVitalDataViewModel.State.Error
                    binding.viewContent.isVisible = state !is PostLoginVitalDataViewModel.State.Error
                    if (state is PostLoginVitalDataViewModel.State.ProgramReady) {
                        onboardingIsFinished(state.programId)
                    }
                }
            }
        }
    }

    /**
     * Clears the activity's onboarding settings and records completion before finishAffinity
     * closes every activity in the task. It then starts the navigation screen, so back does not
     * return to onboarding.
     */
    internal fun onboardingIsFinished(premiumProgramId: Long) {
        controller?.cleanOnboardingSettings()
        tracking.onboardingCompleted(premiumProgramId)
        requireContext().updateWhatsNewPreviousVersion()
        activity?.finishAffinity()
        startActivity(NavigationActivity.newIntent(requireContext()))
        CountingIdlingResourceDecorator.decrement()
    }
}
