/*
 * Declares a suspending account deletion call that reports its outcome as a Boolean.
 */
package com.beltelio.common.usecases.user

interface DeleteAccountUseCase {
    suspend operator fun invoke(): Boolean
}
