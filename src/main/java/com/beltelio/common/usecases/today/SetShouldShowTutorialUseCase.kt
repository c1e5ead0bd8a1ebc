/*
 * Declares a suspending call that takes one Boolean tutorial flag and returns nothing.
 */
package com.beltelio.common.usecases.today

interface SetShouldShowTutorialUseCase {
    suspend operator fun invoke(shouldShowTutorial: Boolean)
}
