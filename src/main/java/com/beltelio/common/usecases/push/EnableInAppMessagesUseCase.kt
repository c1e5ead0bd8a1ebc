/*
 * Counterpart of DisableInAppMessagesUseCase: synchronous, argument-free, and invoked directly as
 * a function.
 */
package com.beltelio.common.usecases.push

interface EnableInAppMessagesUseCase {
    operator fun invoke()
}
