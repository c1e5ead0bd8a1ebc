/*
 * Contract for a suspending, argument-free action that turns off push notifications.
 */
package com.beltelio.common.usecases.notifications

interface DisablePushNotificationsUseCase {
    suspend operator fun invoke()
}
