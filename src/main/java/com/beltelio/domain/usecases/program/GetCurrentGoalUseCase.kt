/*
 * Declares a lookup from an optional goal id to a nullable Goal.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.data.entities.Goal

interface GetCurrentGoalUseCase {
    operator fun invoke(goalId: Long?): Goal?
}
