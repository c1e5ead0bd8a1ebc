/*
 * Wraps a repetition count as a unit. The plural resource is chosen and filled by the count, and
 * the value is the count itself.
 */
package com.beltelio.presentation.common.units

import com.beltelio.presentation.app.App
import com.beltelio.shared.R

class BenchmarkUnit(private val repetitions: Int)
    : BaseUnit(currentUnitSystem) {

    override val stringInCurrentUnits: String
        get() = App.context.resources.getQuantityString(R.plurals.benchmark_repetitions, repetitions, repetitions.toString())
    override val valueInCurrentUnits: Double
        get() = repetitions.toDouble()
}
