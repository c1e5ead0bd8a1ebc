/*
 * Submits the OpenSearch event to the callback each time it is invoked.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.compose.misc.Callback

internal class OpenSearchClick(private val callback: Callback<FitnessProgramScreenEvent>) : () -> Unit {
    override fun invoke() {
        callback.submit(FitnessProgramScreenEvent.OpenSearch)
    }
}
