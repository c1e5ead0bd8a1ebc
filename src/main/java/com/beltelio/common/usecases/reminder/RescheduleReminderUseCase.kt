/*
 * Declares a non-suspending callable contract that takes no arguments and returns nothing.
 */
package com.beltelio.common.usecases.reminder

interface RescheduleReminderUseCase {
    operator fun invoke()
}
