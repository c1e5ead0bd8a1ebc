/*
 * Flow contract of Streak values; each call passes its own invalidate flag.
 */
package com.beltelio.common.usecases.progress

import com.beltelio.common.models.Streak
import kotlinx.coroutines.flow.Flow

interface GetStreakUseCase {
    operator fun invoke(invalidate: Boolean): Flow<Streak>
}
