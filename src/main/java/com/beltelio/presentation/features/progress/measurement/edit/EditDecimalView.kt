/*
 * Shows a decimal value as two pickers, one for the integer part and one for the fraction, with a
 * separator between them and a unit suffix after. setup must run before integerValue or
 * fractionValue are read. It seeds both pickers from the unit's rounded value and ranges and tints
 * the selection strip. The two getters return the pickers' current values as separate parts, which
 * callers pass on unchanged.
 */
package com.beltelio.presentation.features.progress.measurement.edit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.beltelio.presentation.common.CustomNumberPicker
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.fractionPart
import com.beltelio.presentation.common.extensions.integerPart
import com.beltelio.presentation.common.units.BaseEditableUnit
import com.beltelio.presentation.common.units.UnitText
import de.beltelio.app.beltelio.databinding.ItemEditDecimalBinding
import beltelio.rest.dto.common.UnitSystem

class EditDecimalView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val binding: ItemEditDecimalBinding by viewBinding(attachToRoot = true)

    private var unitSystem: UnitSystem? = null

    val integerValue: UnitText
        get() = binding.pickerInteger.getValue()

    val fractionValue: UnitText
        get() = binding.pickerFraction.getValue()

    fun setup(unit: BaseEditableUnit, color: Int) {
        unitSystem = unit.unitSystem

        // Both parts come from the rounded value, so the pickers start at the precision the unit
        // displays.
        val integerValue = unit.roundedUnitValue.integerPart()
        val fractionalValue = unit.roundedUnitValue.fractionPart()

        with(binding) {
            with(pickerInteger) {
                // The integer part is widened to Double to match the picker's setup parameter; the
                // fraction part is passed as returned.
                setup(unit.integerRange, integerValue.toDouble())
            }
            with(pickerFraction) {
                setup(unit.fractionRange, fractionalValue)
            }
            unit.setSeparatorText(txtSeparator)
            txtSuffix.text = unit.suffix
            // setBackgroundColor replaces the background drawable, so the alpha must be applied
            // after it; 20 of 255 leaves the tint about 8 percent opaque.
            viewSelection.setBackgroundColor(color)
            viewSelection.background.alpha = 20
        }
    }

}
