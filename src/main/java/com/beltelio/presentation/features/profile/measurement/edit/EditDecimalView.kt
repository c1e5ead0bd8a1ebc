/*
 * Compound view for entering a decimal measurement with two number pickers, one for the whole part
 * and one for the fraction. setup fills the pickers, separator, suffix and highlight from an
 * editable unit, after which getIntegerValue and getFractionValue read back what the user picked
 * as texts.
 */
package com.beltelio.presentation.features.profile.measurement.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.beltelio.presentation.common.CustomNumberPicker
import com.beltelio.presentation.common.extensions.fractionPart
import com.beltelio.presentation.common.extensions.integerPart
import com.beltelio.presentation.common.units.BaseEditableUnit
import com.beltelio.presentation.common.units.UnitText

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.common.UnitSystem

class EditDecimalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var unitSystem: UnitSystem? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Attaches the layout's children directly to this frame, so the pickers looked up later
        // exist from construction on.
        inflater.inflate(R.layout.item_edit_decimal, this)
    }

    fun setup(unit: BaseEditableUnit, color: Int) {
        unitSystem = unit.unitSystem
        // Both pickers start at the unit's rounded value, split into its integer and fractional
        // parts.
        val intValue = unit.roundedUnitValue.integerPart()
        val fracValue = unit.roundedUnitValue.fractionPart()
        findViewById<CustomNumberPicker>(R.id.pickerInteger).setup(
            unit.integerRange,
            intValue.toDouble()
        )
        findViewById<CustomNumberPicker>(R.id.pickerFraction).setup(
            unit.fractionRange,
            fracValue
        )
        unit.setSeparatorText(findViewById<TextView>(R.id.txtSeparator))
        findViewById<TextView>(R.id.txtSuffix).text = unit.suffix
        findViewById<View>(R.id.viewSelection).setBackgroundColor(color)
        // Must follow setBackgroundColor, which replaces the background drawable; an alpha of 20
        // out of 255 leaves only a faint tint of the color.
        findViewById<View>(R.id.viewSelection).background.alpha = 20
    }

    fun getIntegerValue(): UnitText =
        findViewById<CustomNumberPicker>(R.id.pickerInteger).getValue()

    fun getFractionValue(): UnitText =
        findViewById<CustomNumberPicker>(R.id.pickerFraction).getValue()
}
