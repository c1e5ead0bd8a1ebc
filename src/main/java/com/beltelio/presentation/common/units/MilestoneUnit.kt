/*
 * Expresses a repetition count as a unit: its numeric value is the count itself, and its text is a
 * localized plural string built from that count.
 */
package com.beltelio.presentation.common.units

import com.beltelio.presentation.app.App
import com.beltelio.shared.R

class MilestoneUnit(private val repetitions: Int) : BaseUnit(currentUnitSystem) {
    override val stringInCurrentUnits: String
        get() = App.context.resources.getQuantityString(
            R.plurals.milestone_repetitions,
            repetitions,
            repetitions.toString()
        )

    override val valueInCurrentUnits: Double
        get() =
        repetitions.toDouble()
}
