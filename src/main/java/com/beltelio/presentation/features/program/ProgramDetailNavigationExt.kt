/*
 * Fragment helpers that take the user from program detail towards starting a program. The
 * open-training program goes through an activity-result launcher to a separate activity, whose
 * success reopens the main navigation screen. Every other program gets a fragment pushed into the
 * activity's container with slide animations. An alert reports the too-many-programs case.
 */
package com.beltelio.presentation.features.program

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.beltelio.common.models.Program
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.opentraining.MobileOpenTrainingActivity
import com.beltelio.presentation.features.program.start.MultipleProgramWarningFragment
import com.beltelio.presentation.features.program.start.StartProgramFragment
import com.beltelio.shared.R
import java.time.DayOfWeek

/**
 * This registers the open-training contract. As with any registerForActivityResult call, it must
 * run before the fragment reaches STARTED, so create the launcher early, for example as a property
 * or in onCreate, and pass it to navigateToStartProgramOrOpenTraining.
 */
fun Fragment.createOpenTrainingLauncher(): ActivityResultLauncher<UserProgramSelectionEnum> {
    return registerForActivityResult(MobileOpenTrainingActivity.contract()) {
        // On success, return to the main navigation screen
        if (it) {
            activity?.startActivity(NavigationActivity.newIntent(requireContext()))
            // Because this is called right after startActivity, the fade pair replaces the default
            // transition for the launch just started.
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}

fun Fragment.navigateToMultipleProgramWarning(program: Program) {
    activity?.showFragmentInContainer(MultipleProgramWarningFragment.newInstance(program)) {
        // The four animations are enter, exit, popEnter and popExit, so going back slides the
        // previous screen in from the left.
        setCustomAnimations(
            de.beltelio.app.beltelio.R.anim.enter_from_right,
            de.beltelio.app.beltelio.R.anim.exit_to_left,
            de.beltelio.app.beltelio.R.anim.enter_from_left,
            de.beltelio.app.beltelio.R.anim.exit_to_right
        )
    }
}

fun Fragment.navigateToStartProgram(
    program: Program,
    userSelection: UserProgramSelectionEnum,
    workoutDays: List<DayOfWeek>
) {
    activity?.showFragmentInContainer(StartProgramFragment.newInstance(program, workoutDays, userSelection)) {
        setCustomAnimations(
            de.beltelio.app.beltelio.R.anim.enter_from_right,
            de.beltelio.app.beltelio.R.anim.exit_to_left,
            de.beltelio.app.beltelio.R.anim.enter_from_left,
            de.beltelio.app.beltelio.R.anim.exit_to_right
        )
    }
}

fun Fragment.navigateToStartProgramOrOpenTraining(
    openTrainingLauncher: ActivityResultLauncher<UserProgramSelectionEnum>,
    program: Program,
    userSelection: UserProgramSelectionEnum,
    workoutDays: List<DayOfWeek>
) {
    // Open training is the only program routed to the separate activity, and workoutDays is not
    // used on that path. The activity's result comes back through the callback registered in
    // createOpenTrainingLauncher.
    if (Program.Id.OpenTraining == program.id) {
        openTrainingLauncher.launch(userSelection)
    } else {
        navigateToStartProgram(program, userSelection, workoutDays)
    }
}

fun Fragment.showMaxProgramsError() {
    requireContext().getAlertBuilder()
        .setTitle(R.string.too_many_programs_warning_title)
        .setMessage(R.string.too_many_programs_warning_subtitle)
        .setPositiveButton(R.string.too_many_programs_warning_ok) { dialog, _ -> dialog.dismiss() }
        .show()
}
