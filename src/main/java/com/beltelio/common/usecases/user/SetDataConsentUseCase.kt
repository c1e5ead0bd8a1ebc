/*
 * Declares a suspending setter that takes a Boolean saying whether data consent is given.
 */
package com.beltelio.common.usecases.user

interface SetDataConsentUseCase {
    suspend operator fun invoke(consentGiven: Boolean)
}
