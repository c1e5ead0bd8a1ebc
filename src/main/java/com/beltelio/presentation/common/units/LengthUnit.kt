/*
 * Holds a body measurement as a whole number of millimetres and turns it into centimetres or
 * inches for pickers and display text. The unit system is read once, when the object is built, and
 * fixes the ranges, separator, suffix and formatting for the life of the instance. Waist, Hip and
 * Thigh differ only in their default value and their allowed integer bounds. Their Double
 * constructors read the number in the current system's unit and round it to the nearest
 * millimetre. Converting to inches divides the millimetres by 10 and then by 2.54.
 */
package com.beltelio.presentation.common.units

import android.view.View
import android.widget.TextView
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.localeFormat1dp
import com.beltelio.shared.R
import java.text.DecimalFormatSymbols
import kotlin.math.round

/**
 * Unit of length, stored with highest possible precision (millimetres)
 */
abstract class LengthUnit(millimetres: Long) : BaseEditableUnit(currentUnitSystem) {

    /**
     * Fixed at construction from the unit system given to the base class, so changing the setting
     * later does not alter an existing instance.
     */
    val lengthEnum: LengthUnitEnum = unitSystem.lengthEnum

    /**
     * Mutable, and also exposed through value, so picker edits and value read the same
     * millimetres.
     */
    var millimetres = millimetres

    class Waist(millimetres: Long) : LengthUnit(millimetres) {

        /**
         * A value of 30.0 under feet/inches gives 30 × 2.54 = 76.2 cm, which is 762 mm.
         */
        constructor(value: Double) : this(getMillimetresWithCurrentUnitSystem(value))

        companion object {
            // 750 mm is 75.0 cm, or about 29.5 inches.
            private const val DEFAULT_WAIST = 750L
            fun createDefault() = Waist(DEFAULT_WAIST)
        }

        override val integerRange: UnitTextRange
            get() = when (lengthEnum) {
                // Both pairs cover about the same span: 250 cm is about 98 inches.
                LengthUnitEnum.CENTIMETRES -> UnitTextRange.createIntegerRange(50, 250)
                LengthUnitEnum.FEET_INCHES -> UnitTextRange.createIntegerRange(20, 100)
            }
    }

    class Hip(millimetres: Long) : LengthUnit(millimetres) {

        constructor(value: Double) : this(getMillimetresWithCurrentUnitSystem(value))

        companion object {
            private const val DEFAULT_HIP = 1000L
            fun createDefault() = Hip(DEFAULT_HIP)
        }

        override val integerRange: UnitTextRange
            get() = when (lengthEnum) {
                LengthUnitEnum.CENTIMETRES -> UnitTextRange.createIntegerRange(60, 250)
                LengthUnitEnum.FEET_INCHES -> UnitTextRange.createIntegerRange(24, 100)
            }
    }

    class Thigh(millimetres: Long) : LengthUnit(millimetres) {

        constructor(value: Double) : this(getMillimetresWithCurrentUnitSystem(value))

        companion object {
            private const val DEFAULT_THIGH = 600L
            fun createDefault() = Thigh(DEFAULT_THIGH)
        }

        override val integerRange: UnitTextRange
            get() = when (lengthEnum) {
                LengthUnitEnum.CENTIMETRES -> UnitTextRange.createIntegerRange(30, 150)
                LengthUnitEnum.FEET_INCHES -> UnitTextRange.createIntegerRange(11, 60)
            }
    }

    override val fractionRange: UnitTextRange
        get() = when (lengthEnum) {
            // Centimetres get one decimal digit from 0 to 9, that is whole millimetres, while
            // inches get the body fractions from FractionEnum.
            LengthUnitEnum.CENTIMETRES -> UnitTextRange.createDecimalRange(0, 9)
            LengthUnitEnum.FEET_INCHES -> UnitTextRange.createFractionRange(FractionEnum.allowedBodyFactions())
        }

    override val separator: String
        get() = when (lengthEnum) {
            // Uses the system locale's decimal mark, so it can be a comma. Inches have no
            // separator because the fraction text follows the integer directly.
            LengthUnitEnum.CENTIMETRES -> DecimalFormatSymbols.getInstance(App.systemLocale).decimalSeparator.toString()
            LengthUnitEnum.FEET_INCHES -> ""
        }

    override val stringInCurrentUnits: String
        get() = App.context.run {
            when (lengthEnum) {
                LengthUnitEnum.CENTIMETRES ->
                    String.format(getString(R.string.length_format_centimetres), toCentimetres().localeFormat1dp())
                LengthUnitEnum.FEET_INCHES ->
                    String.format(getString(R.string.length_format_inches), StringBuilder().apply {
                        // The fraction text is added only when it is non-zero, so 30 whole inches
                        // shows as just "30".
                        append(integerPart)
                        if (!fractionPartUnitText.isZero) {
                            append(fractionPartUnitText.text)
                        }
                    }.toString())
            }
        }

    override val suffix: String
        get() = when (lengthEnum) {
            LengthUnitEnum.CENTIMETRES -> App.context.getString(R.string.length_centimetres)
            LengthUnitEnum.FEET_INCHES -> App.context.getString(R.string.length_inches)
        }

    override val value: Long
        get() = millimetres

    override val pleaseEnterStringRes: Int
        get() = R.string.please_enter_your_height

    override val valueInCurrentUnits: Double
        get() = when (lengthEnum) {
            LengthUnitEnum.CENTIMETRES -> toCentimetres()
            LengthUnitEnum.FEET_INCHES -> toInches()
        }

    override fun setSeparatorText(textView: TextView) {
        textView.text = separator
        when (lengthEnum) {
            LengthUnitEnum.CENTIMETRES -> {
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textView.layoutParams.width = textView.context.dp(24)
            }
            LengthUnitEnum.FEET_INCHES -> {
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textView.layoutParams.width = textView.context.dp(24)
            }
        }
    }

    /**
     * After the base padding, feet/inches narrows one view to 20dp: the separator for HeightUnit
     * and the fraction view for every other length. Assigning layoutParams back makes the view
     * pick up the new width.
     */
    override fun setTvPickerPadding(views: HashMap<UnitPickerViewEnum, View?>) {
        super.setTvPickerPadding(views)
        if (this is HeightUnit) {
            if (lengthEnum == LengthUnitEnum.FEET_INCHES) {
                views[UnitPickerViewEnum.SEPARATOR]?.run {
                    val layoutParams = this.layoutParams
                    layoutParams.width = context.dp(20)
                    this.layoutParams = layoutParams
                }
            }
        } else {
            if (lengthEnum == LengthUnitEnum.FEET_INCHES) {
                views[UnitPickerViewEnum.FRACTION]?.run {
                    val layoutParams = this.layoutParams
                    layoutParams.width = context.dp(20)
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * For example, 1000 mm gives 100.0 cm.
     */
    fun toCentimetres(): Double {
        return millimetres.toDouble() / CM_TO_MM
    }

    /**
     * For example, 1829 mm gives 72.0 inches, which is 6.0 feet.
     */
    fun toFeet(): Double {
        return toInches() / INCHES_TO_FEET
    }

    fun toInches(): Double {
        return toCentimetres() / INCHES_TO_CM
    }

    companion object {

        /**
         * For example, 5.5 feet gives 66 inches, 167.64 cm and 1676 mm.
         */
        fun feetToMillimetres(feet: Double): Long {
            return inchesToMillimetres(feet * INCHES_TO_FEET)
        }

        /**
         * Reads currentUnitSystem at call time, the same source the base constructor receives, so
         * the input is read in the unit the new object will display.
         */
        private fun getMillimetresWithCurrentUnitSystem(value: Double): Long {
            val lengthUnit = currentUnitSystem.lengthEnum
            return when (lengthUnit) {
                LengthUnitEnum.CENTIMETRES -> centimetresToMillimetres(value)
                LengthUnitEnum.FEET_INCHES -> inchesToMillimetres(value)
            }
        }

        private fun inchesToMillimetres(inches: Double): Long = centimetresToMillimetres(inches * INCHES_TO_CM)

        /**
         * kotlin.math.round sends halves to the even neighbour, so 75.04 cm gives 750 mm.
         */
        fun centimetresToMillimetres(cm: Double): Long = round(cm * CM_TO_MM).toLong()

        /**
         * These are Float constants widened to Double in the arithmetic, so 2.54f is not exactly
         * 2.54. Rounding to whole millimetres absorbs the small error.
         */
        private const val INCHES_TO_FEET = 12f
        private const val INCHES_TO_CM = 2.54f
        const val CM_TO_MM = 10L
    }
}
