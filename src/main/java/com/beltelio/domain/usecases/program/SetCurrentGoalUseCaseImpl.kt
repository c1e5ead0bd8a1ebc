/*
 * Saves the chosen goal as the current goal in user settings, synchronously and with no return
 * value.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.data.entities.Goal
import com.beltelio.data.preferences.UserSettings

class SetCurrentGoalUseCaseImpl(
    private val userSettings: UserSettings
) : SetCurrentGoalUseCase {

    override operator fun invoke(goal: Goal) {
        userSettings.setCurrentGoal(goal = goal)
    }
}
