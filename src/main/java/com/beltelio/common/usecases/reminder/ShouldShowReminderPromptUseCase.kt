/*
 * Declares a suspending callable contract yielding a Boolean, so callers must invoke it from a
 * coroutine.
 */
package com.beltelio.common.usecases.reminder

interface ShouldShowReminderPromptUseCase {
    suspend operator fun invoke(): Boolean
}
