/*
 * Turns a raw title into all capitals, then title-cases its first character: "fran" becomes
 * "FRAN".
 */
package com.beltelio.presentation.features.workout.completed

private object BenchmarkTitleDefaultName : (String) -> CharSequence {
    override fun invoke(rawValue: String): CharSequence {
        return rawValue.uppercase().replaceFirstChar { value ->
            value.titlecase()
        }
    }
}
