/*
 * Maps stored vital measurements (weight, waist, hips, thighs) to the text shown on their cards,
 * and maps card types back to editable units and new measurements. getCardData builds a card from
 * the title for cardType, the value text from getUnit and a date from recordedTimeInMillis. When a
 * card type has no value, getVitalCardDataMissing and getVitalCardDataNotConsented build
 * placeholder cards whose value is null. createDefaultUnit supplies the editor's starting unit,
 * and createWithValueInUnitSystem turns the edited integer and fraction back into a measurement.
 * Weight reads currentUnitSystem each time it is built, while the length kinds wrap millimetres
 * with no unit system.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context

import androidx.annotation.ColorInt

import com.beltelio.common.models.VitalMeasurement
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.common.units.BaseEditableUnit
import com.beltelio.presentation.common.units.BaseUnit
import com.beltelio.presentation.common.units.HeightUnit
import com.beltelio.presentation.common.units.LengthUnit
import com.beltelio.presentation.common.units.UnitText
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.features.profile.VitalMeasurementCardData
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import com.beltelio.shared.R

import beltelio.rest.dto.common.UnitSystem

import java.util.Locale

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/**
 * Throws IllegalArgumentException for a Height measurement, because cardType has no card type
 * for it. Cards built here are never locked.
 */
fun VitalMeasurement.getCardData(
    context: Context,
    locale: Locale,
    timeZone: TimeZone = TimeZone.currentSystemDefault()
) = VitalMeasurementCardData(
    cardType.getTitle(context),
    getValueText(),
    getFormattedDate(locale, timeZone),
    isLockVisible = false
)

/**
 * Weight, Waist, Hips and Thighs map one to one. A HEIGHT card type exists, but a Height
 * measurement throws here, and so does anything that calls this for it.
 */
val VitalMeasurement.cardType: VitalMeasurementCardType get() = when (this) {
    is VitalMeasurement.Weight -> VitalMeasurementCardType.WEIGHT
    is VitalMeasurement.Waist -> VitalMeasurementCardType.WAIST
    is VitalMeasurement.Hips -> VitalMeasurementCardType.HIPS
    is VitalMeasurement.Thighs -> VitalMeasurementCardType.THIGHS
    is VitalMeasurement.Height ->
        throw IllegalArgumentException("VitalMeasurement does not have a card type for: $this")
}

/**
 * The epoch millis are turned into a local date in timeZone, so the time of day is dropped and two
 * readings on the same local day format alike. locale only changes the formatting.
 */
fun VitalMeasurement.getFormattedDate(locale: Locale, timeZone: TimeZone = TimeZone.currentSystemDefault()) =
    Instant.fromEpochMilliseconds(recordedTimeInMillis).toLocalDate(timeZone).getFullDateFormatted(locale)

/**
 * Weight is wrapped with grams and currentUnitSystem, read at the time of the call. The length
 * kinds wrap millimetres. Height throws, as it does in cardType.
 */
fun VitalMeasurement.getUnit(): BaseUnit = when (this) {
    is VitalMeasurement.Weight -> WeightUnit(grams, currentUnitSystem)
    is VitalMeasurement.Waist -> LengthUnit.Waist(millimetres)
    is VitalMeasurement.Hips -> LengthUnit.Hip(millimetres)
    is VitalMeasurement.Thighs -> LengthUnit.Thigh(millimetres)
    is VitalMeasurement.Height -> throw IllegalArgumentException("VitalMeasurement does not have a unit: $this")
}

/**
 * getUnit throws for a Height measurement, so this does too.
 */
private fun VitalMeasurement.getValueText(): String = getUnit().stringInCurrentUnits

/**
 * The value is null, and the date slot holds the prompt to add a first value. The lock stays
 * hidden.
 */
fun VitalMeasurementCardType.getVitalCardDataMissing(context: Context) = VitalMeasurementCardData(
    getTitle(context),
    null,
    context.string(R.string.add_first_vital_value),
    isLockVisible = false
)

/**
 * Same layout as the missing card, but it shows the unlock prompt and the lock icon.
 */
fun VitalMeasurementCardType.getVitalCardDataNotConsented(context: Context) = VitalMeasurementCardData(
    getTitle(context),
    null,
    context.string(R.string.unlock_vital_card),
    isLockVisible = true
)

@ColorInt
fun VitalMeasurementCardType.getCardColor(context: Context) = when (this) {
    VitalMeasurementCardType.WEIGHT -> context.color(R.color.goal_fatburn)
    VitalMeasurementCardType.WAIST, VitalMeasurementCardType.HIPS, VitalMeasurementCardType.THIGHS ->
        context.color(R.color.primary03)
    // HEIGHT gets a transparent colour rather than throwing, so every card type has a colour.
    VitalMeasurementCardType.HEIGHT -> context.color(android.R.color.transparent)
}

fun VitalMeasurementCardType.getTitle(context: Context) = when (this) {
    VitalMeasurementCardType.WEIGHT -> context.string(R.string.weight)
    VitalMeasurementCardType.WAIST -> context.string(R.string.waist)
    VitalMeasurementCardType.HIPS -> context.string(R.string.hip)
    VitalMeasurementCardType.THIGHS -> context.string(R.string.thigh)
    VitalMeasurementCardType.HEIGHT -> ""
}

fun VitalMeasurementCardType.createDefaultUnit(): BaseEditableUnit = when (this) {
    // Weight is the only default that depends on currentUnitSystem.
    VitalMeasurementCardType.WEIGHT -> WeightUnit.createDefault(currentUnitSystem)
    VitalMeasurementCardType.WAIST -> LengthUnit.Waist.createDefault()
    VitalMeasurementCardType.HIPS -> LengthUnit.Hip.createDefault()
    VitalMeasurementCardType.THIGHS -> LengthUnit.Thigh.createDefault()
    VitalMeasurementCardType.HEIGHT -> HeightUnit.createDefault()
}

/**
 * Unlike cardType and getUnit, this covers HEIGHT too. Only the weight branch uses unitSystem.
 */
fun VitalMeasurementCardType.createWithValueInUnitSystem(
    recordedTimeInMillis: Long,
    integer: UnitText,
    fraction: UnitText,
    unitSystem: UnitSystem
): VitalMeasurement = with(integer.value + fraction.value) {
    // Inside with, this is the combined integer.value + fraction.value, so the card type has to be
    // reached through the labelled this.
    when (this@createWithValueInUnitSystem) {
        // Each branch builds its unit class from the combined value and stores that unit's value.
        // Any conversion happens inside the unit classes, not here.
        VitalMeasurementCardType.WEIGHT -> VitalMeasurement.Weight(
            recordedTimeInMillis,
            WeightUnit(this, unitSystem).value
        )
        VitalMeasurementCardType.WAIST -> VitalMeasurement.Waist(
            recordedTimeInMillis,
            LengthUnit.Waist(this).value
        )
        VitalMeasurementCardType.HIPS -> VitalMeasurement.Hips(
            recordedTimeInMillis,
            LengthUnit.Hip(this).value
        )
        VitalMeasurementCardType.THIGHS -> VitalMeasurement.Thighs(
            recordedTimeInMillis,
            LengthUnit.Thigh(this).value
        )
        VitalMeasurementCardType.HEIGHT -> VitalMeasurement.Height(
            recordedTimeInMillis,
            HeightUnit(this).value
        )
    }
}
