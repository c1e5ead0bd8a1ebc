/*
 * Collects the user's date of birth and, when vital-data consent was given, their body weight
 * during post-login onboarding. It then sends an onboarding request built from the controller's
 * stored configuration and starts a training program. onViewCreated reads the consent flag and
 * fills a default birth date. The date picker changes dateOfBirth only after its OK button. The
 * forward button, or the keyboard Done action, validates input, posts an OnboardingV1Dto, and on
 * success refreshes the user, clears onboarding settings and starts a program. Premium users
 * finish right after the program starts; other users first have the new plan updated to the
 * premium program id.
 */
package de.beltelio.app.beltelio.ui.onboarding

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.components.configurator.PlanActionManager
import de.beltelio.app.beltelio.components.configurator.ProgramActionManager
import de.beltelio.app.beltelio.components.configurator.WorkoutDaysHelper
import de.beltelio.app.beltelio.components.configurator.action.PlanActionUpdate
import de.beltelio.app.beltelio.components.configurator.action.ProgramActionStart
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum
import de.beltelio.app.beltelio.components.users.AccountManager
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import android.app.DatePickerDialog
import de.beltelio.app.beltelio.ui.billing.support.WhatsNewHelper
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.helper.ImageHelper
import de.beltelio.app.beltelio.util.helper.IntegersUtil

import beltelio.rest.dto.common.Level
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto
import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto
import beltelio.rest.dto.v1.plan.PlanV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet

import kotlin.jvm.JvmStatic

import retrofit2.Call

/**
 * Runs inside a PostLoginActivity reached through the nullable controller; every controller access
 * is null-guarded, so a detached fragment simply skips that step.
 */
class PostLoginVitalDataFragment : NetworkCallFragment<PostLoginActivity>() {

    @BindView(R.id.img_program_title)
    lateinit var imgProgramTitle: ImageView

    @BindView(R.id.txt_weight)
    lateinit var txtWeight: TextInputEditText

    @BindView(R.id.date_of_birth)
    lateinit var txtDateOfBirth: TextView

    @BindView(R.id.btn_forward)
    lateinit var btnForward: Button

    @BindView(R.id.til_weight)
    lateinit var tilWeight: TextInputLayout

    @BindView(R.id.til_date_of_birth)
    lateinit var tilDateOfBirth: TextInputLayout

    /**
     * Read from the fragment arguments; it decides whether weight is shown, validated and sent,
     * and it is sent as the user's store-vital-data flag.
     */
    private var consentGiven = false
    /**
     * Reset to false each time the picker opens and set true only by the picker's OK button, so
     * onDateSet changes the date only after an explicit confirmation.
     */
    private var dateOk = false

    /**
     * Bounds for valid birth dates (no later than 13 years ago, no earlier than 100 years ago),
     * computed once per view creation.
     */
    private lateinit var todayBefore13Years: Date
    private lateinit var todayBefore100Years: Date
    /**
     * Assigned in addDefaultValues before validateInput or onSaveInstanceState can read it.
     */
    private lateinit var dateOfBirth: Date

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the fragment instance across configuration changes, so its fields outlive activity
        // recreation.
        retainInstance = true

        // Missing arguments are treated as no consent.
        consentGiven = arguments?.getBoolean(ARG_CONSENT) ?: false
        refreshUI()

        todayBefore13Years = DateHelper.getTodayBeforeYears(13)
        todayBefore100Years = DateHelper.getTodayBeforeYears(100)

        // Must run after the views are bound, because it writes the formatted date into
        // txtDateOfBirth.
        addDefaultValues(savedInstanceState)

        if (consentGiven) {
            txtWeight.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // Clears a previous range error as soon as the user edits the weight.
                    tilWeight.error = ""
                }
            })

            txtWeight.setOnEditorActionListener(imeActionDoneListener)
        } else {
            // without consent no weight is asked for
            txtDateOfBirth.setOnEditorActionListener(imeActionDoneListener)
            // INVISIBLE rather than GONE, so the hidden weight field still takes its layout space.
            tilWeight.visibility = View.INVISIBLE
        }
    }

    /**
     * The getter builds a new listener on each access; it consumes the event only for Done with
     * non-empty text, and it submits through the same path as the forward button.
     */
    private val imeActionDoneListener: TextView.OnEditorActionListener
        get() = TextView.OnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(textView.text)) {
                onForwardClicked()
                return@OnEditorActionListener true
            }
            false
        }

    @OnClick(R.id.date_of_birth)
    fun setDateOfBirth() {
        showDatePickerFor(txtDateOfBirth, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                // Ignores any call that did not come through the OK button of the dialog opened in
                // showDatePickerFor.
                if (dateOk) {
                    dateOfBirth = DateHelper.getDateFromPicker(year, month, dayOfMonth)
                    txtDateOfBirth.text = DateHelper.dateFormatter.format(dateOfBirth)
                }
            }
        })
    }

    private fun refreshUI() {
        // The title image is loaded only when a premium program is known; otherwise the ImageView
        // keeps its layout default.
        controller?.premiumProgram?.let {
            val titleUrl = ImageHelper.getTitleTextUrl(it.imageUrl)
            GlideApp.with(imgProgramTitle)
                    .load(titleUrl)
                    .fitCenter()
                    .into(imgProgramTitle)
        }
    }

    private fun addDefaultValues(savedInstanceState: Bundle?) {
        val options = ServiceLocator.accountManager.defaultOptions
        // Restores a saved pick first, then the account's default options, then today; today
        // always fails the 13-year check, so the user must pick a date.
        dateOfBirth = if (savedInstanceState != null) {
            Date(savedInstanceState.getLong(ARG_DATE_OF_BIRTH))
        } else {
            options?.dateOfBirth ?: Date()
        }
        txtDateOfBirth.text = DateHelper.dateFormatter.format(dateOfBirth)
    }

    private fun showDatePickerFor(textView: TextView, onDateSetListener: DatePickerDialog.OnDateSetListener) {
        dateOk = false

        var year: Int
        var month: Int
        var day: Int
        // The picker starts at the date shown in the field, parsed with the same formatter, or at
        // today if the field is empty or cannot be parsed.
        if (TextUtils.isEmpty(textView.text.toString())) {
            year = DateHelper.getCurrentYear()
            month = DateHelper.getCurrentMonth()
            day = DateHelper.getCurrentDay()
        } else {
            try {
                val date = Calendar.getInstance()
                date.time = DateHelper.dateFormatter.parse(textView.text.toString())
                year = date.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, the same convention DatePickerDialog and its
                // DatePicker use.
                month = date.get(Calendar.MONTH)
                day = date.get(Calendar.DATE)
            } catch (e: ParseException) {
                e.printStackTrace()
                year = DateHelper.getCurrentYear()
                month = DateHelper.getCurrentMonth()
                day = DateHelper.getCurrentDay()
            }

        }

        val contextThemeWrapper = ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog)
        // No listener is passed here; the custom positive button below reads the values straight
        // from the DatePicker instead.
        val datePickerDialog = DatePickerDialog(contextThemeWrapper, null, year, month, day)

        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dateOk = true

                val datePicker = datePickerDialog.datePicker
                onDateSetListener.onDateSet(datePicker, datePicker.year, datePicker.month,
                        datePicker.dayOfMonth)
            }
        }
        // Replaces the dialog's positive button; cancelling or dismissing leaves dateOk false and
        // dateOfBirth unchanged.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), listener)
        datePickerDialog.show()
    }

    private fun validateInput(): Boolean {
        var isValid = true
        if (consentGiven) {
            // Weight
            val weightStr = txtWeight.text!!.toString().replace(',', '.')
            var weight = 0.0
            try {
                // Empty or unparsable input leaves weight at 0.0, which then fails the range check
                // below.
                weight = java.lang.Double.valueOf(weightStr)!!
            } catch (e: NumberFormatException) {
                // ignore
            }

            // The accepted range is 30 to 250 inclusive, in kilograms (the request converts it to
            // grams): 30 passes, 29.9 and 250.1 fail.
            if (weight < 30 || weight > 250) {
                tilWeight.error = getString(R.string.error_weight_range)
                tilWeight.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
                isValid = false
            } else {
                tilWeight.error = ""
            }
        }

        // Date of Birth
        if (todayBefore13Years.before(dateOfBirth) || dateOfBirth.before(todayBefore100Years)) {
            tilDateOfBirth.error = getString(R.string.error_date_of_birth)
            tilDateOfBirth.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake))
            isValid = false
        } else {
            tilDateOfBirth.error = ""
        }

        return isValid
    }

    @OnClick(R.id.btn_forward)
    fun onForwardClicked() {
        // Validation errors are shown by validateInput itself, so this method just stops.
        if (!validateInput()) return

        // Nothing is sent when the controller or its onboarding configuration is gone.
        val configuration = controller?.onboardingConfiguration ?: return

        // Falls back to EASY's ordinal when IntegersUtil reports the stored ordinal as empty; the
        // request gets ordinal plus one, so ordinal 0 is sent as level 1.
        val level = if (!IntegersUtil.isEmpty(configuration.levelOrdinal)) configuration.levelOrdinal else Level.EASY.ordinal
        val muscleGroups = configuration.bodyParts ?: HashMap()

        // Rest-day indexes are derived from the chosen number of training days, counted from
        // today.
        val restDayList = WorkoutDaysHelper.getRestDaysIndexesFromToday(configuration.numberOfDays)

        val builder = OnboardingV1Dto.Builder()
                .withGoalId(configuration.goalId)
                .withLevel(level + 1)
                .withMuscleGroups(muscleGroups.keys)
                .withRestDays(HashSet(restDayList))

        val weightStr = txtWeight.text!!.toString()
        // Weight is added only when the field has text; kilograms become grams and toLong
        // truncates the fraction, e.g. "72,5" gives 72500 and 72.5004 also gives 72500.
        if (weightStr.isNotEmpty()) {
            val weightInGrams = (weightStr.replace(',', '.').toDouble() * 1000).toLong()
            builder.apply { withWeight(WeightVitalV1Dto.builder().withValue(weightInGrams).build()) }
        }

        val user = ServiceLocator.accountManager.user
        // With no logged-in user, no request is sent and the button appears to do nothing.
        if (user != null) {
            val userV1Dto = UserV1Dto.builder()
                    .withId(user.id)
                    .withNewsletter(user.newsletter)
                    .withBirthDate(dateOfBirth.time)
                    .withGender(user.gender)
                    .withStoreVitalData(consentGiven)
                    .build()
            builder.apply { withUser(userV1Dto) }
            val onboardingRequestDto = builder.build()
            sendRequest(object : BeltelioCallBuilder<Void>() {
                override fun buildCall(): Call<Void> {
                    return ServiceLocator.webService.createOnboarding(onboardingRequestDto)
                }

                override fun onResponseSuccess(v: Void?) {
                    // The response can arrive after the fragment was removed; the follow-up steps
                    // are then skipped.
                    if (!isAdded) {
                        return
                    }

                    // The user is refreshed and the onboarding settings are cleared before a
                    // program is started.
                    AccountManager.refreshUser()
                    controller?.cleanOnboardingSettings()
                    startProgram()
                }
            })
        }
    }

    fun startProgram() {
        // Premium status picks the program and decides whether a plan update follows in the
        // started callback.
        val isPremium = ServiceLocator.accountManager.isPremium()
        val programId = if (isPremium) {
            controller?.premiumProgram?.id ?: ProgramEnum.S10W.programId
        } else {
            controller?.freeProgram?.id ?: ProgramEnum.SFE.programId
        }
        // Falls back to 2 training days when no configuration is available here.
        val numberOfDays = controller?.onboardingConfiguration?.numberOfDays ?: 2
        val restDayList = WorkoutDaysHelper.getRestDaysIndexesFromToday(numberOfDays)
        val actionStart = ProgramActionStart.builder(networkController, this,
                PlanConfigurationV1Dto.builder()
                        .withProgramId(programId)
                        .withRestDays(restDayList)
                        .build())
                .withOnProgramStarted(SimpleTypedCallback<PlanV1Dto> { planDto ->
                    if (isPremium) {
                        onboardingIsFinished()
                    } else {
                        patchProgram(planDto)
                    }
                })
                .build()
        ProgramActionManager.newInstance(null).execute(actionStart)
    }

    private fun patchProgram(planDto: PlanV1Dto) {
        // The plan started for a non-premium user is updated to the premium program id, falling
        // back to S10W when none is known.
        val algorithmId = controller?.premiumProgram?.id ?: ProgramEnum.S10W.programId
        val updateAction = PlanActionUpdate.builder(networkController, this,
                PlanConfigurationV1Dto.builder()
                        .withProgramId(algorithmId)
                        .build())
                .withCancelUIFeedback(true)
                .withDisplayContent(false)
                .withOnPlanUpdated(SimpleTypedCallback<PlanV1Dto> {
                    // Onboarding completes only after the plan update reports success through this
                    // callback.
                    onboardingIsFinished()
                })
                .build()
        PlanActionManager.newInstance(planDto).execute(updateAction)
    }

    private fun onboardingIsFinished() {
        // Records the current version with WhatsNewHelper.
        WhatsNewHelper.updatePreviousVersion(context)
        // The existing activity stack is closed before the start-up intents are launched from the
        // same controller.
        controller?.finishAffinity()

        val intents = controller?.newStartUpGoOnIntent()
        // If the controller is gone, no follow-up activities are started.
        intents?.let {
            controller?.startActivities(it.toTypedArray())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that addDefaultValues restores the user's picked date after recreation instead
        // of the account default.
        outState.putLong(ARG_DATE_OF_BIRTH, dateOfBirth.time)
    }

    override val viewLayoutId: Int
        @LayoutRes get() = R.layout.fragment_post_login_vital_data

    companion object {
        private const val ARG_CONSENT = "consent"
        private const val ARG_DATE_OF_BIRTH = "date_of_birth"

        @JvmStatic
        fun newInstance(consent: Boolean): PostLoginVitalDataFragment {
            val instance = PostLoginVitalDataFragment()
            val args = Bundle(1)
            args.putBoolean(ARG_CONSENT, consent)
            instance.arguments = args
            return instance
        }
    }
}
