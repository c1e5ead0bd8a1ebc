/*
 * Builds the Leanback guided-step menu for managing the current training plan and passes each
 * choice to the host activity. The first row depends on the plan's program: OpenTraining plans get
 * a configure-wizard entry, and others get a change-workout-days entry whose description lists the
 * enabled days. A pause or resume row follows, chosen by the plan status, then a cancel row.
 * Clicks are matched by private numeric ids and are either forwarded to the controller or, for
 * workout days, push TrainingDaysWizardFragment onto the controller's fragment manager.
 */
package com.beltelio.presentation.features.home

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.presentation.common.extensions.createGuidance
import com.beltelio.presentation.entities.shortName
import com.beltelio.presentation.features.basewizard.BaseConfiguratorWizardFragment
import com.beltelio.presentation.features.program.ProgramWorkoutDays
import com.beltelio.shared.R
import java.time.DayOfWeek

class TrainingMainWizardFragment : BaseConfiguratorWizardFragment<TrainingWizardActivity, ProgramWorkoutDays>() {

    companion object {

        fun newInstance(): TrainingMainWizardFragment =
            TrainingMainWizardFragment().apply {
                arguments = Bundle(1)
            }

        /**
         * Action ids for this menu; they are Ints, converted to Long when set on GuidedAction ids
         * and when compared with them.
         */
        private const val UPDATE_WORKOUT_DAYS = 100
        private const val TOGGLE_PLAN_STATUS = 101
        private const val CANCEL_PLAN = 102
        private const val DAYS_ID = 103L
        private const val RUN_CONFIGURE_WIZARD = 104
    }

    /**
     * Works the same way as the days editor: the enabled days' short names in Monday-to-Sunday
     * order, comma-separated, or an empty string when none are on.
     */
    private fun buildWorkoutDaysList(): String {
        val builder = StringBuilder()
        DayOfWeek.values().forEach { eachDay ->
            if (configurator?.isWorkoutOn(eachDay) == true) {
                if (builder.isNotEmpty()) builder.append(", ")
                builder.append(getString(eachDay.shortName))
            }
        }
        return builder.toString()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

        // If the controller, plan or program is null, the comparison is false and the change-days
        // row is shown.
        if (Program.Id.OpenTraining == controller?.plan?.program?.id) {
            actions.add(
                GuidedAction
                    .Builder(activity)
                    .title(
                        R.string.menu_training_configure
                    )
                    .editable(false)
                    .id(RUN_CONFIGURE_WIZARD.toLong())
                    .build()
            )
        } else {
            actions.add(
                GuidedAction
                    .Builder(activity)
                    .title(
                        R.string.title_change_workoutdays
                    )
                    .description(
                        buildWorkoutDaysList()
                    )
                    .editable(false)
                    .id(UPDATE_WORKOUT_DAYS.toLong())
                    .build()
            )
        }

        // The label is chosen once, when the actions are created: a PAUSED plan shows resume, and
        // any other status or a missing plan shows pause.
        actions.add(
            GuidedAction
                .Builder(activity)
                .title(
                    if (controller?.plan?.status == Plan.Status.PAUSED) de.beltelio.app.beltelio.R.string.resume
                    else de.beltelio.app.beltelio.R.string.title_pause
                )
                .editable(false)
                .id(TOGGLE_PLAN_STATUS.toLong())
                .build()
        )

        actions.add(
            GuidedAction
                .Builder(activity)
                .title(
                    R.string.cancel_plan
                )
                .editable(false)
                .id(CANCEL_PLAN.toLong())
                .build()
        )
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        createGuidance(title = titleString)

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null action gives a null id, which matches no branch, so the click is ignored.
        when (action?.id) {
            UPDATE_WORKOUT_DAYS.toLong() -> {
                // Adds the days editor as a new guided step over this menu; its Back row pops it
                // again.
                GuidedStepSupportFragment.add(
                    controller?.supportFragmentManager,
                    TrainingDaysWizardFragment.newInstance()
                )
            }
            TOGGLE_PLAN_STATUS.toLong() -> {
                controller?.togglePlanStatus()
            }
            CANCEL_PLAN.toLong() -> {
                controller?.cancelPlan()
            }
            RUN_CONFIGURE_WIZARD.toLong() -> {
                controller?.runConfigureWizard()
            }
        }
    }
}
