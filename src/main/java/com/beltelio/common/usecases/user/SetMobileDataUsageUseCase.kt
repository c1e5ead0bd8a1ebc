/*
 * Declares a suspending setter that takes a Boolean to turn mobile data usage on or off.
 */
package com.beltelio.common.usecases.user

interface SetMobileDataUsageUseCase {
    suspend operator fun invoke(isEnabled: Boolean)
}
