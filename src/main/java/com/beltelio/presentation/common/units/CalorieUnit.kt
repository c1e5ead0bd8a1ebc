/*
 * Shows a calorie count unchanged, with no unit-system conversion, next to the localized kcal
 * label.
 */
package com.beltelio.presentation.common.units

import com.beltelio.presentation.app.App
import com.beltelio.shared.R

class CalorieUnit(
    val calories: Long,
) : BaseUnit(currentUnitSystem) {

    override val stringInCurrentUnits: String
        get() {
        // Calories are not scaled. For example, 250 is printed as 250, then a space, then the kcal
        // string.
        val scaledValue = calories
        return String.format(
            "%s %s",
            scaledValue.toString(),
            App.context.getString(R.string.nutrition_unit_kcal),
        )
    }

    override val valueInCurrentUnits: Double
        get() = calories.toDouble()
}
