/*
 * Implements the goal lookup by passing goalId, including null, straight to
 * UserSettings.getCurrentGoal and returning its result unchanged.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.data.entities.Goal
import com.beltelio.data.preferences.UserSettings

class GetCurrentGoalUseCaseImpl constructor(
    private val userSettings: UserSettings
) : GetCurrentGoalUseCase {
    override operator fun invoke(goalId: Long?): Goal? {
        return userSettings.getCurrentGoal(goalId)
    }
}
