/*
 * Non-suspending, argument-free contract with no result, unlike the enable and disable contracts.
 */
package com.beltelio.common.usecases.push

interface SetupPushNotificationsUseCase {
    operator fun invoke()
}
