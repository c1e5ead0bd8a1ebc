/*
 * Submits the Retry event to the screen callback each time it is invoked.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.compose.misc.Callback

internal class RetryClick(private val callback: Callback<FitnessProgramScreenEvent>) : () -> Unit {
    override fun invoke() {
        callback.submit(FitnessProgramScreenEvent.Retry)
    }
}
