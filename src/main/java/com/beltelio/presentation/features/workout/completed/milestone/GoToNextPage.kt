/*
 * Asks the next callback for the following page, so page 2 requests page 3.
 */
package com.beltelio.presentation.features.workout.completed.milestone

internal class GoToNextPage(
    private val onNext: (Int?) -> Unit,
    private val page: Int,
) : () -> Unit {
    override fun invoke() {
        onNext(page + 1)
    }
}
