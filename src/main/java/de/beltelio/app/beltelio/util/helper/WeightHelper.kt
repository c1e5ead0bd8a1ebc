/*
 * Parses a weight typed by the user with the default locale, rounds it to one decimal and checks
 * it against the profile weight range. convertWeight returns the rounded value (null when it can't
 * be parsed or is out of range), the text to show, and a message: the default resource text when
 * the value is valid, or else the range or not-a-number message.
 */
package de.beltelio.app.beltelio.util.helper

import android.support.annotation.StringRes

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.util.maximum
import de.beltelio.app.beltelio.util.minimum
import de.beltelio.app.beltelio.util.inRange

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class WeightHelper(@StringRes var defaultResId: Int) {

    fun convertWeight(valueInput: String): Result {
        var value = valueInput
        var valueResult: Double? = convertToDouble(value)
        val result = if (valueResult != null) {
            val kg = valueResult
            // A parsed input is replaced by its one-decimal form, so "72,46" in a German locale
            // becomes "72,5".
            value = String.format(Locale.getDefault(), "%.1f", valueResult)
            // An out-of-range value keeps the reformatted text but clears the numeric result.
            if (!ProfileDataType.Weight.inRange(kg)) {
                valueResult = null
                String.format(
                    App.context.getString(R.string.weight_must_be_between),
                    ProfileDataType.Weight.minimum,
                    ProfileDataType.Weight.maximum
                )
            } else {
                App.context.getString(defaultResId)
            }
        } else {
            App.context.getString(R.string.weight_must_be_a_number)
        }
        return Result(valueResult, value, result)
    }

    private fun convertToDouble(value: String): Double? {
        return try {
            val weight = NumberFormat.getNumberInstance(Locale.getDefault()).parse(value).toDouble()
            // Rounds to one decimal: 72.46 becomes 724.6, rounds to 725, then divides back to
            // 72.5.
            Math.round(weight * 10) / 10.0
        } catch (e: NumberFormatException) {
            null
        } catch (e: ParseException) {
            null
        }
    }

    data class Result(var value: Double? = null, var valueString: String, var description: String)
}
