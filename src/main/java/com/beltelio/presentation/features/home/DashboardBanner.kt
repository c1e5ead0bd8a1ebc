package com.beltelio.presentation.features.home

import androidx.annotation.StringRes
import com.beltelio.shared.R

/**
 * The banner cards of the TV home rows: a headline and an optional second line.
 */
enum class DashboardBanner(@StringRes val part1: Int, @StringRes val part2: Int?) {
    UnlockWorkouts(R.string.button_unlock_potential, null),
    GoPremium(R.string.unlock_your_all_access_membership, R.string.go_premium_button),
    ResumePausedProgram(R.string.program_paused, R.string.program_paused_continue),
    RunSecondProgram(R.string.home_program_start_second, null)
}
