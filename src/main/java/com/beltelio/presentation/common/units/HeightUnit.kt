/*
 * Holds a height in millimetres and shows it as whole centimetres or as feet plus inches,
 * depending on lengthEnum. The ranges here drive the editable picker. The formatted text reuses
 * integerPart and fractionPartUnitText from the fraction base. The height can also be turned into
 * a vital measurement or a DTO, each stamped with the current time.
 */
package com.beltelio.presentation.common.units

import com.beltelio.common.models.VitalMeasurement
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.shared.R
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto
import android.view.View
import android.widget.TextView

class HeightUnit(millimetres: Long) : LengthUnit(millimetres) {

    /**
     * Takes a picker value in the current system's units, either centimetres or feet, and converts
     * it to millimetres.
     */
    constructor(value: Double) : this(value.millimetresFromFeet())

    /**
     * Feet mode builds its range from 0 and 11, the inch slots after whole feet. Centimetres use 0
     * to 0, so no fraction shows.
     */
    override val fractionRange: UnitTextRange
        get() = when (lengthEnum) {
            LengthUnitEnum.CENTIMETRES -> UnitTextRange.createDecimalRange(0, 0)
            LengthUnitEnum.FEET_INCHES -> UnitTextRange.createDecimalRange(0, 11)
        }

    override val integerRange: UnitTextRange
        get() = when (lengthEnum) {
            // Picker limits are 100 to 250 for centimetres and 3 to 8 for feet.
            LengthUnitEnum.CENTIMETRES -> UnitTextRange.createIntegerRange(100, 250)
            LengthUnitEnum.FEET_INCHES -> UnitTextRange.createIntegerRange(3, 8)
        }

    override val separator: String
        get() = when (lengthEnum) {
            LengthUnitEnum.CENTIMETRES -> ""
            LengthUnitEnum.FEET_INCHES -> App.context.getString(R.string.length_feet)
        }

    override val stringInCurrentUnits: String
        get() = App.context.run {
            when (lengthEnum) {
                // Only the whole part is printed, so any centimetre fraction is dropped.
                LengthUnitEnum.CENTIMETRES -> String.format(getString(R.string.length_format_centimetres), integerPart.toString())
                LengthUnitEnum.FEET_INCHES -> {
                    val feet = integerPart.toString()
                    val fractionPartUnitText = fractionPartUnitText
                    // A zero inch part prints the feet alone instead of "feet, 0 inches".
                    if (fractionPartUnitText.isZero) {
                        String.format(getString(R.string.length_format_feet), feet)
                    } else {
                        String.format(getString(R.string.length_format_feet_inches), feet, fractionPartUnitText.text)
                    }
                }
            }
        }

    override val valueInCurrentUnits: Double
        get() = when (lengthEnum) {
            LengthUnitEnum.CENTIMETRES -> this.toCentimetres()
            LengthUnitEnum.FEET_INCHES -> this.toFeet()
        }

    /**
     * In feet mode the separator is start-aligned and widened to 48dp, which requires the view to
     * already have layout params.
     */
    override fun setSeparatorText(textView: TextView) {
        textView.run {
            text = separator
            when (lengthEnum) {
                LengthUnitEnum.CENTIMETRES -> Unit
                LengthUnitEnum.FEET_INCHES -> {
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    layoutParams.run {
                        width = context.dp(48)
                    }
                }
            }
        }
    }

    /**
     * Both conversions read the clock on every access, so each call takes a fresh timestamp.
     */
    val heightVitalMeasurement: VitalMeasurement.Height
        get() = VitalMeasurement.Height(System.currentTimeMillis(), millimetres)

    val heightVitalV1Dto: HeightVitalV1Dto
        get() = HeightVitalV1Dto.builder()
                .withRecordedTime(System.currentTimeMillis())
                .withValue(millimetres)
                .build()

    companion object {
        // 1600 mm, the height returned by createDefault.
        private const val DEFAULT_HEIGHT: Long = 1600
        private fun Double.millimetresFromFeet(): Long {
            return when (currentUnitSystem.lengthEnum) {
                LengthUnitEnum.CENTIMETRES -> LengthUnit.centimetresToMillimetres(this)
                LengthUnitEnum.FEET_INCHES -> LengthUnit.feetToMillimetres(this)
            }
        }

        fun createDefault() = HeightUnit(DEFAULT_HEIGHT)
    }
}
