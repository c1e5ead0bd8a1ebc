/*
 * Base for units that expose a value and its formatted text.
 */
package com.beltelio.presentation.common.units

import beltelio.rest.dto.common.UnitSystem

abstract class BaseUnit(val unitSystem: UnitSystem) {
    abstract val stringInCurrentUnits: String
    abstract val valueInCurrentUnits: Double
}
