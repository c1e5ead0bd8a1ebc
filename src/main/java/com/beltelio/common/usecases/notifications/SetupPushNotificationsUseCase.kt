/*
 * Contract for a suspending, argument-free setup step for push notifications.
 */
package com.beltelio.common.usecases.notifications

interface SetupPushNotificationsUseCase {
    suspend operator fun invoke()
}
