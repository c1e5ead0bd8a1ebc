/*
 * Clear-query handler that throws IllegalStateException whenever it is invoked.
 */
package com.beltelio.presentation.features.fitness

internal object ClearQueryNotAllowed : () -> Unit {
    override fun invoke() {
        error("Clear query is not allowed in FitnessProgramTab")
    }
}
