/*
 * Declares a suspending callable contract that receives a single Boolean flag and returns nothing.
 */
package com.beltelio.common.usecases.reminder

interface SetShouldShowReminderPromptUseCase {
    suspend operator fun invoke(shouldShow: Boolean)
}
