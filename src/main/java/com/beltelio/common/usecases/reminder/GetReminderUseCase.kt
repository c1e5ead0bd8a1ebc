/*
 * Declares a non-suspending callable contract returning a Flow whose emitted Reminder values may
 * be null.
 */
package com.beltelio.common.usecases.reminder

import com.beltelio.common.models.Reminder
import kotlinx.coroutines.flow.Flow

interface GetReminderUseCase {
    operator fun invoke(): Flow<Reminder?>
}
