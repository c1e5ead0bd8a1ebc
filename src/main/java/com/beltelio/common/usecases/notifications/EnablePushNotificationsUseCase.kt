/*
 * Contract for a suspending, argument-free action that turns on push notifications.
 */
package com.beltelio.common.usecases.notifications

interface EnablePushNotificationsUseCase {
    suspend operator fun invoke()
}
