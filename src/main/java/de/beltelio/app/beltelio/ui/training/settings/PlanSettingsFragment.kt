/*
 * Shows and edits the settings of one training plan passed in as a serialized argument: its
 * workout days, pausing and resuming, finishing or deleting, and for some programs the end date.
 * onCreate reads the plan and seeds the internal WorkoutDays from it. onViewCreated then styles
 * the views from the plan's color, status and program id. Each user action builds a plan action
 * with a success callback and runs it through a new PlanActionManager for the same plan. The
 * callbacks show a toast, ask the controller to refresh, and may rebuild the UI or close the
 * screen.
 */
package de.beltelio.app.beltelio.ui.training.settings

import android.content.DialogInterface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.NetworkUI
import de.beltelio.app.beltelio.components.configurator.AlertDialogRenderer
import de.beltelio.app.beltelio.components.configurator.DialogRenderer
import de.beltelio.app.beltelio.components.configurator.PlanActionManager
import de.beltelio.app.beltelio.components.configurator.WorkoutDays
import de.beltelio.app.beltelio.components.configurator.WorkoutDaysHelper
import de.beltelio.app.beltelio.components.configurator.action.PlanActionDelete
import de.beltelio.app.beltelio.components.configurator.action.PlanActionFinish
import de.beltelio.app.beltelio.components.configurator.action.PlanActionPause
import de.beltelio.app.beltelio.components.configurator.action.PlanActionResume
import de.beltelio.app.beltelio.components.configurator.action.PlanActionUpdate
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.dashboard.PopupLoaderActivity
import de.beltelio.app.beltelio.ui.programs.Day
import de.beltelio.app.beltelio.ui.programs.ProgramDayFragment
import de.beltelio.app.beltelio.ui.programs.goals.StartProgramGoalsActivity
import de.beltelio.app.beltelio.ui.training.ProgramCompletedFragment
import de.beltelio.app.beltelio.util.callback.SimpleCallback
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import de.beltelio.app.beltelio.util.helper.ColorHelper
import de.beltelio.app.beltelio.util.helper.DateHelper

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto
import beltelio.rest.dto.v1.plan.PlanStatusV1
import beltelio.rest.dto.v1.plan.PlanV1Dto

import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * Settings page for a single plan; the day-toggle and getWorkoutDays hooks override the base day
 * fragment so its day views act on this fragment's own selection.
 */
class PlanSettingsFragment : ProgramDayFragment<TrainingSettingsActivity>() {

    /**
     * Holds the user's current day selection, seeded from the plan in onCreate; because
     * getWorkoutDays returns this instance, toggles made through the base class change it
     * directly.
     */
    private lateinit var internalWorkoutDays: WorkoutDays
    /**
     * Only assigned in onCreate; it is null when the arguments are missing or hold no plan, so
     * later uses go through safe calls or explicit null checks.
     */
    private var plan: PlanV1Dto? = null

    @BindView(R.id.txt_program_title)
    lateinit var txtProgramTitle: TextView
    @BindView(R.id.txt_pause_program)
    lateinit var txtPauseProgram: TextView
    @BindView(R.id.txt_change_workout_days)
    lateinit var txtChangeWorkoutDays: TextView
    @BindView(R.id.txt_recommended_workouts_per_week)
    lateinit var txtRecommendedWorkoutsPerWeek: TextView
    @BindView(R.id.layout_program_end_date)
    lateinit var layoutProgramEndDate: LinearLayout
    @BindView(R.id.txt_program_end_date)
    lateinit var txtProgramEndDate: TextView

    /**
     * Stays 0 until setupUI runs; updateChangeDaysButton runs first in onViewCreated, and the
     * setTextColor at the end of setupUI then applies the real color.
     */
    private var programColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // The nullable cast lets a missing argument yield null instead of throwing.
        plan = bundle?.getSerializable(ARG_PLAN) as PlanV1Dto?

        internalWorkoutDays = WorkoutDays.newInstance()
        internalWorkoutDays.days = WorkoutDaysHelper.getPlanWorkoutDays(plan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupUI, so setupUI can still override the button text, visibility and color
        // for goal or paused plans.
        updateChangeDaysButton()

        setupUI()
    }

    private fun setupUI() {
        var backgroundColorSelectDays: Int = 0
        // Falls back to the app's primary colors when the plan, its mobile configuration or its
        // background color is absent.
        if (plan != null && plan!!.mobileConfiguration != null && plan!!.mobileConfiguration!!.backgroundColor != null) {
            programColor = ColorHelper.parseColor(plan!!.mobileConfiguration!!.backgroundColor!!)
            // The day selector background is derived from the program color using the factor 0.8
            // rather than being a separate configured color.
            backgroundColorSelectDays = ColorHelper.applyFactorToColorValue(programColor, 0.8f)
        } else {
            programColor = ContextCompat.getColor(context!!, R.color.primary)
            backgroundColorSelectDays = ContextCompat.getColor(context!!, R.color.primaryDark)
        }

        // For HBB programs the pause button is hidden and the end date row is shown in its place;
        // the pause text below is only set for other programs.
        val isHBB = ProgramEnum.isHBB(plan?.programId)
        if (isHBB) {
            // change pause program button to program end date
            txtPauseProgram.visibility = View.GONE
            setProgramEndDate(plan?.planConfiguration)
        } else {
            // For enum constants, === compares the same single instance, so this matches ==.
            if (plan?.status === PlanStatusV1.PAUSED) {
                txtPauseProgram.setText(R.string.program_paused_continue)
            } else {
                txtPauseProgram.setText(R.string.action_pause_program)
            }
        }

        // Goal-based programs have no day selection; the same button instead opens the goals
        // screen (see onChangeWorkoutDaysClick).
        if (ProgramEnum.MEINE_ZIELE.programId == plan?.programId) {
            hideWorkoutDaysSelection()
            txtChangeWorkoutDays.setText(R.string.action_update_my_goals)
            txtRecommendedWorkoutsPerWeek.setText(R.string.recommended_number_of_workouts_230)
        } else {
            setupWorkoutDays(programColor, backgroundColorSelectDays)
            txtRecommendedWorkoutsPerWeek.text = getString(R.string.recommended_number_of_workouts, plan?.optimalWorkoutsPerWeek)
        }

        // Eight radii give an x and y radius for each of the four corners, 100 px each with no
        // inner cutout, so short titles get a pill-shaped background.
        val shape = ShapeDrawable(RoundRectShape(floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f), null, null))
        //Rounded colored background
        shape.paint.color = programColor
        txtProgramTitle.background = shape
        txtProgramTitle.text = plan?.title

        // Runs after the program-specific branch, so a paused plan's text and hidden controls
        // override anything set above.
        if (plan?.status === PlanStatusV1.PAUSED) {
            txtRecommendedWorkoutsPerWeek.setText(R.string.paused_settings_text)
            txtChangeWorkoutDays.visibility = View.GONE
            hideWorkoutDaysSelection()
        } else {
            txtChangeWorkoutDays.visibility = View.VISIBLE
        }
        txtChangeWorkoutDays.setTextColor(programColor)
    }

    /**
     * Rechecks the button after each toggle so an invalid selection disables or relabels it at
     * once.
     */
    override fun toggleWorkoutDay(day: Day) {
        workoutDays.toggleWorkoutDay(day)
        updateChangeDaysButton()
    }

    private fun updateChangeDaysButton() {
        // When the helper reports an error it leaves the button as the helper set it; only a valid
        // selection resets it to an enabled "change" button in the program color.
        if (!WorkoutDaysHelper.showStartButtonErrorMessage(txtChangeWorkoutDays, workoutDays)) {
            txtChangeWorkoutDays.setText(R.string.change)
            txtChangeWorkoutDays.setTextColor(programColor)
            txtChangeWorkoutDays.isEnabled = true
        }
    }

    override fun getWorkoutDays(): WorkoutDays {
        return internalWorkoutDays
    }

    @OnClick(R.id.txt_change_workout_days)
    internal fun onChangeWorkoutDaysClick() {

        if (ProgramEnum.MEINE_ZIELE.programId == plan?.programId) {
            // The goals screen's result comes back through the controller under
            // REQUEST_PLAN_CHANGE instead of a direct update here.
            this.controller?.startActivityForResult(StartProgramGoalsActivity.newIntent(plan), IntentCode.REQUEST_PLAN_CHANGE)
        } else {
            // The server is sent rest days, not workout days, so the selection is inverted to the
            // days not chosen and then converted to their indices.
            val restDays = WorkoutDaysHelper.getDaysIndexList(WorkoutDaysHelper.getComplementOf(workoutDays.days))

            val configuration = PlanConfigurationV1Dto.builder()
                    .withRestDays(restDays)
                    .build()

            val planAction = PlanActionUpdate.builder(this.networkController, this as NetworkUI, configuration)
                    .withOnPlanUpdated(object : SimpleTypedCallback<PlanV1Dto> {
                        override fun apply(dto: PlanV1Dto?) {
                            Toast.makeText(this@PlanSettingsFragment.context, R.string.workout_days_changed, Toast.LENGTH_SHORT).show()
                            // The refresh request lets the hosting screen reload plan data after
                            // the update.
                            controller?.refreshNeeded()
                        }
                    })
                    .build()

            PlanActionManager.newInstance(plan).execute(planAction)
        }
    }

    @OnClick(R.id.txt_finish_program)
    internal fun onFinishClick() {
        // Cancel is the positive button and does nothing; Save (neutral) finishes the plan and
        // Delete (negative) deletes it; cancelling the dialog has no effect.
        DialogRenderer.builder(controller, AlertDialogRenderer.newInstance()).withTitle(R.string.warning).withMessage(R.string.warning_text_finish_plan, plan?.title).withPositiveAction(R.string.cancel, DialogInterface.OnClickListener { noinspection, i -> }).withNeutralAction(R.string.save, DialogInterface.OnClickListener { noinspection, i -> finishPlan() }).withNegativeAction(R.string.delete, DialogInterface.OnClickListener { noinspection, i -> deletePlan() }).withCancelListener(DialogInterface.OnCancelListener { }).build().show()
    }

    private fun finishPlan() {
        val planAction = PlanActionFinish.builder(this.networkController, this as NetworkUI).withOnPlanFinished(object : SimpleCallback {
            override fun apply() {
                // Without a plan there is nothing to remove from the parent list, so the screen
                // just closes.
                if (plan != null) {
                    // Assumes the parent fragment is TrainingSettingsFragment; this removes this
                    // plan's settings page from it before the completion popup is shown.
                    plan?.let { (parentFragment as TrainingSettingsFragment).removePlansSettings(it) }
                    controller?.refreshNeeded()
                    this@PlanSettingsFragment.startActivity(PopupLoaderActivity.newPopupIntent(ProgramCompletedFragment.newInstance(plan)))
                    // Checked after removal, so finishing the last plan closes the settings
                    // screen.
                    if (!ServiceLocator.planManager.hasAnyPlan()) {
                        controller?.finish()
                    }
                } else {
                    controller?.finish()
                }
            }
        }).build()

        PlanActionManager.newInstance(plan).execute(planAction)
    }

    private fun deletePlan() {
        val planAction = PlanActionDelete.builder(this.networkController, this as NetworkUI).withOnPlanDeleted(object : SimpleCallback {
            override fun apply() {
                // Same cleanup as finishing, but without the completion popup, and the screen
                // stays open while other plans remain.
                plan?.let { (parentFragment as TrainingSettingsFragment).removePlansSettings(it) }
                controller?.refreshNeeded()
                if (!ServiceLocator.planManager.hasAnyPlan()) {
                    controller?.finish()
                }
            }
        }).build()

        PlanActionManager.newInstance(plan).execute(planAction)
    }

    /**
     * Pause the program and refresh the screen
     */
    private fun pausePlan() {
        val planAction = PlanActionPause.builder(this.networkController, this as NetworkUI).withOnPlanPaused(object : SimpleCallback {
            override fun apply() {
                Toast.makeText(this@PlanSettingsFragment.context, R.string.program_paused, Toast.LENGTH_SHORT).show()
                controller?.refreshNeeded()

                txtPauseProgram.setText(R.string.program_paused_continue)

                // Rebuilds the whole UI so visibility, texts and the day selection follow the
                // plan's status after the pause.
                setupUI()
            }
        }).build()

        PlanActionManager.newInstance(plan).execute(planAction)
    }

    private fun resumePlan() {
        val planAction = PlanActionResume.builder(this.networkController, this as NetworkUI).withOnPlanResumed(object : SimpleCallback {
            override fun apply() {
                Toast.makeText(this@PlanSettingsFragment.context, R.string.program_resumed, Toast.LENGTH_SHORT).show()
                controller?.refreshNeeded()

                txtPauseProgram.setText(R.string.action_pause_program)

                // As with pausing, the full setupUI pass restores the controls that were hidden
                // while the plan was paused.
                setupUI()
            }
        }).build()

        PlanActionManager.newInstance(plan).execute(planAction)
    }

    @OnClick(R.id.txt_pause_program)
    internal fun onPauseClick() {
        // Only paused and running plans can toggle; any other or null status ignores the click.
        when (plan?.status) {
            PlanStatusV1.PAUSED -> resumePlan()
            PlanStatusV1.RUNNING -> pausePlan()
            else -> {}
        }
    }

    fun setProgramEndDate(planConfiguration: PlanConfigurationV1Dto?) {
        // With no end date the method returns early and leaves the end date row's visibility
        // unchanged.
        if (planConfiguration == null || planConfiguration.endDate == null) {
            return
        }

        layoutProgramEndDate.visibility = View.VISIBLE
        // The end date is a millisecond epoch value, as Date(Long) expects.
        txtProgramEndDate.text = DateHelper.dateFormatter.format(Date(planConfiguration.endDate!!))
    }

    @get:LayoutRes
    override val viewLayoutId: Int
        get() = R.layout.fragment_plan_settings

    /**
     * Supplies the layout used for this fragment's network loading view.
     */
    override val networkFragmentId: Int
        get() = R.layout.fragment_new_network_loader

    override val titleRes: Int
        get() = R.string.menu_training_change_days

    companion object {
        private val ARG_PLAN = "plan"

        @JvmStatic
        fun newInstance(plan: PlanV1Dto): PlanSettingsFragment {
            val fragment = PlanSettingsFragment()
            // The capacity of 1 matches the single argument stored.
            val bundle = Bundle(1)
            bundle.putSerializable(ARG_PLAN, plan)
            fragment.arguments = bundle

            return fragment
        }
    }
}
