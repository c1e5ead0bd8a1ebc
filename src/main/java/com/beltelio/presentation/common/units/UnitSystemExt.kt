/*
 * Picks the active unit system and maps it to length and weight display enums and a settings
 * label.
 */
package com.beltelio.presentation.common.units

import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import beltelio.rest.dto.common.UnitSystem

/**
 * Computed on every read: the signed-in user's unitSystemOrLock when there is a user, otherwise a
 * guess from the locale.
 */
val currentUnitSystem: UnitSystem
    get() = App.instance.injection.accountManager.user?.unitSystemOrLock
        ?: getFromSystemLocale()

/**
 * GB gives IMPERIAL; LR, MM and US give USCS; any other country code gives SI.
 */
fun getFromSystemLocale(): UnitSystem {
    return when (App.systemLocale.country) {
        "GB" -> UnitSystem.IMPERIAL
        "LR", "MM", "US" -> UnitSystem.USCS
        else -> UnitSystem.SI
    }
}

/**
 * IMPERIAL and USCS both show lengths in feet and inches.
 */
val UnitSystem.lengthEnum
    get() = when (this) {
        UnitSystem.SI -> LengthUnitEnum.CENTIMETRES
        else -> LengthUnitEnum.FEET_INCHES
    }

val UnitSystem.weightEnum
    get() = when (this) {
        UnitSystem.SI -> WeightUnitEnum.KILOGRAMS
        UnitSystem.USCS -> WeightUnitEnum.POUNDS
        UnitSystem.IMPERIAL -> WeightUnitEnum.STONES_POUNDS
    }

val UnitSystem.settingStringRes: Int
    get() = when (this) {
        UnitSystem.SI -> R.string.units_si
        UnitSystem.USCS -> R.string.units_uscs
        UnitSystem.IMPERIAL -> R.string.units_imperial
    }
