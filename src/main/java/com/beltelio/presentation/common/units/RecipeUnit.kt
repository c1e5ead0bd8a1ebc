/*
 * Formats a recipe quantity as number, fraction and a pluralised unit name. newInstance is the
 * only way in from outside. Under USCS it turns teaspoon and ounce amounts into subclasses that
 * choose a larger or smaller measurement from the amount and rescale the shown value. The unit
 * system and the measurement are fixed when the object is built. Unit names come from plurals
 * resources found by name at runtime, and the enum name is used when no resource matches.
 */
package com.beltelio.presentation.common.units

import android.content.res.Resources
import com.beltelio.common.models.Measurement
import com.beltelio.common.models.Measurement.ANY
import com.beltelio.common.models.Measurement.BLANK
import com.beltelio.common.models.Measurement.CUP
import com.beltelio.common.models.Measurement.OUNCE
import com.beltelio.common.models.Measurement.POUND
import com.beltelio.common.models.Measurement.SOMEWHAT
import com.beltelio.common.models.Measurement.SPOON
import com.beltelio.common.models.Measurement.TASTE
import com.beltelio.common.models.Measurement.TEASPOON
import com.beltelio.presentation.app.App
import beltelio.rest.dto.common.UnitSystem
import java.util.Locale

/**
 * The private constructor forces callers through newInstance. The nested subclasses can still call
 * it.
 */
open class RecipeUnit private constructor(
    private val value: Double,
    val measurement: Measurement
) : BaseFractionUnit(currentUnitSystem) {

    override val fractionRange: UnitTextRange
        get() = UnitTextRange.createFractionRange(FractionEnum.allowedFractions(measurement, unitSystem))

    /**
     * For these measurements the number is left out and only the word is shown.
     */
    private val noQuantities: List<Measurement> = listOf(ANY, SOMEWHAT, TASTE)

    override val stringInCurrentUnits: String
        get() {

            // Pieces are joined with spaces: the integer unless it is 0, then the fraction unless
            // it is zero, then the unit name unless the measurement is BLANK. For example, 1, "½"
            // and CUP give "1 ½" followed by the cup plural.
            val salr = ArrayList<String>()

            if (!noQuantities.contains(measurement)) {
                if (integerPart != 0) {
                    salr.add(integerPart.toString())
                }
                if (!fractionPartUnitText.isZero) {
                    salr.add(fractionPartUnitText.text)
                }
            }
            if (measurement != BLANK) {
                // Only 1 or 2 is passed, so the form used is whatever the locale's plural rules
                // pick for those two counts.
                salr.add(getPlural(measurement.name, if(isSingular) 1 else 2))
            }
            return salr.joinToString (" ")
        }

    override val valueInCurrentUnits: Double
        get() = value

    companion object {

        /**
         * For example, 6.0 TEASPOON under USCS becomes a TeaspoonUnit shown as 2.0 SPOON. Other
         * systems and measurements are kept as given.
         */
        fun newInstance(value: Double, measurement: Measurement): RecipeUnit {
            val isUscs = currentUnitSystem == UnitSystem.USCS
            return when {
                isUscs && measurement == TEASPOON -> TeaspoonUnit(value)
                isUscs && measurement == OUNCE -> OunceUnit(value)
                else -> RecipeUnit(value, measurement)
            }
        }

        private fun getPlural(string: String, count: Int): String {
            val res: Resources = App.context.resources
            // CUP looks up resourceutil_plurals_cup. getIdentifier returns 0 when there is no
            // match, and then the raw enum name is returned.
            val pluralsId = res.getIdentifier("resourceutil_plurals_" + string.lowercase(Locale.ROOT), "plurals", App.instance.applicationId)
            return if (pluralsId != 0) {
                res.getQuantityString(pluralsId, count)
            } else {
                string
            }
        }
    }

    internal class TeaspoonUnit(private val teaspoons: Double) :
        RecipeUnit(teaspoons, getMeasurement(teaspoons)) {

        companion object {
            /**
             * Thresholds are in teaspoons. For example, 12 tsp is CUP, shown as 0.25, and 11.25
             * tsp marks the move from 3.75 tablespoons to cups.
             */
            private fun getMeasurement(teaspoons: Double) = when {
                teaspoons < 0.25 -> SOMEWHAT
                teaspoons < 2.75 -> TEASPOON
                teaspoons < 11.25 -> SPOON
                else -> CUP
            }

            private const val TBSP_TO_TSP = 3f
            private const val CUP_TO_TSP = 48f
        }

        /**
         * SOMEWHAT keeps raw teaspoons, but its number is hidden in any case.
         */
        override val valueInCurrentUnits: Double
            get() {
                return when (measurement) {
                    CUP -> toCups()
                    SPOON -> toTablespoons()
                    else -> teaspoons
                }
            }

        private fun toCups(): Double {
            return teaspoons / CUP_TO_TSP
        }

        private fun toTablespoons(): Double {
            return teaspoons / TBSP_TO_TSP
        }
    }

    internal class OunceUnit(private val ounces: Double) :
        RecipeUnit(ounces, getMeasurement(ounces)) {

        companion object {
            /**
             * For example, 24 oz is POUND, shown as 1.5, and 0.1 oz is SOMEWHAT.
             */
            private fun getMeasurement(ounces: Double) = when {
                ounces < 0.125 -> SOMEWHAT
                ounces < 16 -> OUNCE
                else -> POUND
            }

            private const val POUND_TO_OUNCE = 16.0
        }

        override val valueInCurrentUnits: Double
            get() {
                return when (measurement) {
                    POUND -> toPounds()
                    else -> ounces
                }
            }

        private fun toPounds(): Double {
            return ounces / POUND_TO_OUNCE
        }
    }
}
