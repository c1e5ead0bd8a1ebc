/*
 * Declares a non-suspending call that takes a promotional card's Int id and returns nothing.
 */
package com.beltelio.common.usecases.user

interface AddPromotionalCardDismissedUseCase {
    operator fun invoke(id: Int)
}
