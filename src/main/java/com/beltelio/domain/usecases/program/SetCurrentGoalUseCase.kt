/*
 * Declares a non-suspending operation that records a goal as the current one.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.data.entities.Goal

interface SetCurrentGoalUseCase {

    operator fun invoke(goal: Goal)
}
