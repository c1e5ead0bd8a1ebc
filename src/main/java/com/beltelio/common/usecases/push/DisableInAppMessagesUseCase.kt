/*
 * Non-suspending, argument-free contract; implementations define how in-app messages get disabled.
 */
package com.beltelio.common.usecases.push

interface DisableInAppMessagesUseCase {
    operator fun invoke()
}
