/*
 * Declares a non-suspending call that takes no arguments and increments the promotion dismissal
 * count.
 */
package com.beltelio.common.usecases.user

interface IncrementPromotionDismissalCountUseCase {
    operator fun invoke()
}
