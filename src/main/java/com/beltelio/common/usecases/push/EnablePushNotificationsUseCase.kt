/*
 * Suspending, argument-free contract with no result, matching DisablePushNotificationsUseCase's
 * signature.
 */
package com.beltelio.common.usecases.push

interface EnablePushNotificationsUseCase {
    suspend operator fun invoke()
}
