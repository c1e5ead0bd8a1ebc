package com.beltelio.presentation.common.units

import android.view.View
import android.widget.TextView
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.localeFormat1dp
import com.beltelio.shared.R
import beltelio.rest.dto.common.UnitSystem
import java.text.DecimalFormatSymbols

class WeightUnit : BaseEditableUnit {

    companion object {
        private const val KILOGRAMS_TO_GRAMS = 1000L
        private const val KILOGRAMS_TO_POUNDS = 2.20462
        private const val STONES_TO_POUNDS = 14.0f
        /**
         * Math.rint rounds to the nearest whole gram, with ties going to the even gram.
         */
        private fun kilogramsToGrams(kilograms:Double) = Math.rint(kilograms * KILOGRAMS_TO_GRAMS).toLong()
        private fun poundsToGrams(pounds:Double) = kilogramsToGrams(pounds/KILOGRAMS_TO_POUNDS)
        /**
         * 10 stones is 140 lb, about 63.503 kg, so 63503 g.
         */
        private fun stonesToGrams(stones:Double) = poundsToGrams(stones* STONES_TO_POUNDS)

        fun getGramsFromValues(value:Double, unitSystem:UnitSystem):Long {
            return when (unitSystem.weightEnum) {
                WeightUnitEnum.KILOGRAMS -> kilogramsToGrams(value)
                WeightUnitEnum.POUNDS -> poundsToGrams(value)
                // Here value is decimal stones, e.g. 10.5 for 10 st 7 lb.
                WeightUnitEnum.STONES_POUNDS -> stonesToGrams(value)
            }
        }

        /**
         * 65 kg.
         */
        private const val DEFAULT_WEIGHT = 65_000L
        fun createDefault(unitSystem: UnitSystem):WeightUnit = WeightUnit(DEFAULT_WEIGHT, unitSystem)
    }

    /**
     * Grams are the only stored value and every unit is derived from them, so switching units
     * keeps the weight.
     */
    private var grams :Long =0L
    private val weightEnum: WeightUnitEnum
    /**
     * value is read in the unit system's own unit and stored as grams.
     */
    constructor(value:Double, unitSystem: UnitSystem):this(getGramsFromValues(value, unitSystem), unitSystem)

    constructor(grams:Long, unitSystem: UnitSystem):super(unitSystem) {
       this.grams = grams
       weightEnum = unitSystem.weightEnum
    }

    /**
     * Keeps the same grams and only changes the unit shown.
     */
    constructor(previous: WeightUnit, unitSystem:UnitSystem) :this(previous.grams, unitSystem)

    override val value: Long
        get() = grams
    private fun toKilograms() = grams/KILOGRAMS_TO_GRAMS.toDouble()
    private fun toPounds() = toKilograms()*KILOGRAMS_TO_POUNDS
    private fun toStones() = toPounds()/STONES_TO_POUNDS

    override val valueInCurrentUnits: Double
        get() {
        return when(weightEnum){
            WeightUnitEnum.KILOGRAMS -> toKilograms()
            WeightUnitEnum.POUNDS -> toPounds()
            WeightUnitEnum.STONES_POUNDS -> toStones()
        }
    }

    override val stringInCurrentUnits: String
        get() {
        val context = App.context
        return when(weightEnum){
            WeightUnitEnum.KILOGRAMS -> context.getString(R.string.weight_format_kilograms).format(toKilograms().localeFormat1dp())
            WeightUnitEnum.POUNDS -> context.getString(R.string.weight_format_pounds).format(toPounds().localeFormat1dp())
            WeightUnitEnum.STONES_POUNDS -> {
                val stones = integerPart.toString()
                val pounds = fractionPartUnitText

                // A zero pound part shows the stone count alone.
                if(pounds.isZero) context.getString(R.string.weight_format_stones).format(stones)
                else context.getString(R.string.weight_format_stones_pounds).format(stones, pounds.text)
            }
        }
    }
    override val integerRange: UnitTextRange
        get() = when(weightEnum) {
            WeightUnitEnum.KILOGRAMS -> UnitTextRange.createIntegerRange(30, 399)
            WeightUnitEnum.POUNDS -> UnitTextRange.createIntegerRange(65, 899)
            WeightUnitEnum.STONES_POUNDS -> UnitTextRange.createIntegerRange(5, 59)
        }

    override val fractionRange: UnitTextRange
        get() {
        return when(weightEnum) {
            WeightUnitEnum.KILOGRAMS -> UnitTextRange.createDecimalRange(0, 9)
            WeightUnitEnum.POUNDS -> UnitTextRange.createDecimalRange(0, 9)
            // Pounds within a stone, 0 to 13, since a stone is 14 lb; 7 maps to 0.5 stones.
            WeightUnitEnum.STONES_POUNDS -> UnitTextRange.createDecimalRange(0, 13)
        }
    }


    override fun setSeparatorText(textView: TextView) {
        textView.text = separator
        // In stones mode the separator is a word, so it gets a wider, start-aligned slot;
        // otherwise it is a single decimal character.
        if(weightEnum == WeightUnitEnum.STONES_POUNDS){
            textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            val params = textView.layoutParams
            params.width = textView.context.dp(48)
        }
        else {
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            val params = textView.layoutParams
            params.width = textView.context.dp(24)
        }
    }

    override fun setTvPickerPadding(views: HashMap<UnitPickerViewEnum, View?>) {
        super.setTvPickerPadding(views)

        if(weightEnum == WeightUnitEnum.STONES_POUNDS) {
            views[UnitPickerViewEnum.SEPARATOR]?.let{
                val context = it.context
                it.setPadding(context.dp(2), 0,context.dp(8),0)
             }
        }
    }

    override val separator: String
        get() = when(weightEnum) {
        WeightUnitEnum.STONES_POUNDS -> App.context.getString(R.string.weight_stones)
        else -> DecimalFormatSymbols.getInstance(App.systemLocale).decimalSeparator.toString()
    }

    override val suffix: String
        get() = when(weightEnum) {
        WeightUnitEnum.KILOGRAMS -> App.context.getString(R.string.weight_kilograms)
        else -> App.context.getString(R.string.weight_pounds)
    }

    override val pleaseEnterStringRes: Int
        get() = R.string.please_enter_your_weight

    /**
     * The timestamp is the time of this call.
     */
    fun getWeightVitalMeasurement() = VitalMeasurement.Weight(System.currentTimeMillis(), grams)
}
