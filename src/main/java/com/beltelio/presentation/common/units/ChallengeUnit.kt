/*
 * Reports a repetition count unchanged, both as a number and as localized plural text.
 */
package com.beltelio.presentation.common.units

import com.beltelio.presentation.app.App

import de.beltelio.app.beltelio.R

class ChallengeUnit(private val repetitions: Int) : BaseUnit(currentUnitSystem) {

    override val valueInCurrentUnits: Double
        get() {
        return repetitions.toDouble()
    }

    override val stringInCurrentUnits: String
        get() {
        // The count both picks the plural form and fills the string's placeholder, passed as text.
        return App.context.resources.getQuantityString(R.plurals.challenge_repetitions, repetitions, repetitions.toString())
    }
}
