/*
 * Shows a Leanback guided-step screen for choosing which weekdays are workout days, using the base
 * class's configurator and controller. It lists a read-only summary row, one checkbox per
 * DayOfWeek, then Save and Back rows. Each checkbox click toggles that day in the configurator,
 * rewrites the summary and re-checks Save, which is disabled and shows the configurator's error
 * text while the selection is invalid. The fragment registers itself as a custom back-press
 * handler only between onResume and onPause.
 */
package com.beltelio.presentation.features.home

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.entities.longName
import com.beltelio.presentation.entities.shortName
import com.beltelio.presentation.features.basewizard.BaseConfiguratorWizardFragment
import com.beltelio.presentation.features.program.ProgramWorkoutDays
import com.beltelio.shared.R
import java.time.DayOfWeek

class TrainingDaysWizardFragment : BaseConfiguratorWizardFragment<TrainingWizardActivity, ProgramWorkoutDays>(),
    CustomBackAction {

    companion object {

        /**
         * The arguments are an empty Bundle; no values are put in it.
         */
        fun newInstance(): TrainingDaysWizardFragment =
            TrainingDaysWizardFragment().apply {
                arguments = Bundle(1)
            }
    }

    private val tracking = App.instance.injection.tracking(this)

    /**
     * Joins the short names of the enabled days in DayOfWeek order, Monday first, with ", "
     * between them. With Monday and Thursday on, this gives their two short names separated by a
     * comma. With no day on, or no configurator, it returns an empty string.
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

    private fun updateStartButton() {
        val startAction = findActionById(MAIN_ACTION_ID)

        // A null configurator makes this comparison false, so Save stays enabled; only an explicit
        // false from hasCorrectDays disables it.
        if (configurator?.hasCorrectDays() == false) {
            startAction.title = configurator?.getRestDaysError(requireContext())
            startAction.isEnabled = false
        } else {
            startAction.title = getString(R.string.save)
            startAction.isEnabled = true
        }
        // Changing the title and enabled state does not redraw the row by itself, so the list is
        // told which position changed.
        notifyActionChanged(findActionPositionById(MAIN_ACTION_ID))
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val builder = GuidedAction
            .Builder(activity)
            .title(R.string.title_select_workout_days)
            .id(DAYS_ID)
            .infoOnly(true)
            .editable(false)
            .focusable(false)
            .description(buildWorkoutDaysList())
            .build()
        actions.add(builder)
        // Each checkbox uses its day's ordinal as its id, from 0 for Monday to 6 for Sunday, and
        // onGuidedActionClicked maps that id back through DayOfWeek.values().
        DayOfWeek.values().forEach { eachDay ->
            val action = GuidedAction
                .Builder(activity)
                .title(eachDay.longName)
                .editable(false)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
                .checked(configurator?.isWorkoutOn(eachDay) == true)
                .id(eachDay.ordinal.toLong())
                .build()
            actions.add(action)
        }


        actions.add(
            GuidedAction
                .Builder(activity)
                .title(R.string.save)
                .editable(false)
                .id(MAIN_ACTION_ID)
                .build()
        )
        actions.add(
            GuidedAction
                .Builder(activity)
                .title(R.string.back)
                .editable(false)
                .id(BACK_ID)
                .build()
        )
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(titleString,
            configurator?.getTitleLong(requireContext()),
            null,
            null
        )


    override fun onGuidedActionClicked(action: GuidedAction) {
        controller?.let { controller ->
            if (action.id == MAIN_ACTION_ID) {
                tracking.trainingChangeTrainingDays()
                controller.updateWorkoutDays()
            } else if (action.id == BACK_ID) {
                // With an empty back stack, the Back click does nothing.
                if (controller.supportFragmentManager.backStackEntryCount > 0)
                    controller.supportFragmentManager.popBackStack()

            } else if (action.id < DayOfWeek.values().size) {
                // Ids below 7 are day checkboxes; for example, id 2 selects WEDNESDAY and toggles
                // it, and then both the summary row and Save are refreshed to match the new
                // selection.
                val dayOfWeek = DayOfWeek.values()[action.id.toInt()]
                configurator?.toggleWorkoutDay(dayOfWeek)
                findActionById(DAYS_ID).description = buildWorkoutDaysList()
                notifyActionChanged(findActionPositionById(DAYS_ID))

                updateStartButton()
            }
        }
    }

    override fun onPause() {
        controller?.removeCustomOnBackPressAction(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so that Save reflects the configurator's current days before
        // the user acts.
        updateStartButton()
        controller?.addCustomOnBackPressAction(this)
    }

    override fun onCustomBackAction(): Boolean = false
}
