/*
 * Declares a non-suspending call that answers, for one Int card id, whether that promotional card
 * was dismissed.
 */
package com.beltelio.common.usecases.user

interface GetPromotionalCardDismissedUseCase {
    operator fun invoke(id: Int): Boolean
}
