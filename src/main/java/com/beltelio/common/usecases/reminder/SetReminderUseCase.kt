/*
 * Declares a suspending callable contract that accepts one Reminder, where null is a permitted
 * argument.
 */
package com.beltelio.common.usecases.reminder

import com.beltelio.common.models.Reminder

interface SetReminderUseCase {
    suspend operator fun invoke(reminder: Reminder?)
}
