package com.beltelio.common.usecases.system

/**
 * Declares a suspending callable contract yielding a Boolean, so callers must invoke it from a
 * coroutine.
 */
interface IsFirebaseConsentStoredUseCase {
    suspend operator fun invoke(): Boolean
}
