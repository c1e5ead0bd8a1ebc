/*
 * Declares a non-suspending callable contract with no arguments and no return value.
 */
package com.beltelio.common.usecases.reminder

interface ShowReminderNotificationUseCase {
    operator fun invoke()
}
