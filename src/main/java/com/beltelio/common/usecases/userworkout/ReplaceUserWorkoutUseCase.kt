/*
 * Declares a suspending call that replaces a user workout given by a schedule UUID, not by a
 * workout id.
 */
package com.beltelio.common.usecases.userworkout

import java.util.UUID

interface ReplaceUserWorkoutUseCase {
    suspend operator fun invoke(scheduleId: UUID)
}
