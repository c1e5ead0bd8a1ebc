/*
 * A Leanback picker that edits a height or weight as an integer column plus an optional fraction
 * column. setUnit must run first: it builds separators and columns from the unit's ranges,
 * preselects the values closest to the unit's rounded value and hands the column and label views
 * to the unit for padding. onColumnValueChanged records the chosen index for each column. getUnit
 * adds the integer and fraction values at those indices into a new unit of the same kind.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.picker.Picker
import androidx.leanback.widget.picker.PickerColumn
import com.beltelio.presentation.common.extensions.fractionPart
import com.beltelio.presentation.common.extensions.integerPart
import com.beltelio.presentation.common.units.BaseEditableUnit
import com.beltelio.presentation.common.units.BaseFractionUnit
import com.beltelio.presentation.common.units.HeightUnit
import com.beltelio.presentation.common.units.UnitPickerViewEnum
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.currentUnitSystem
import beltelio.rest.dto.common.UnitSystem

class UnitPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    Picker(context, attrs, defStyleAttr) {

    /**
     * Null until a column reports a change; getUnit then reads index 0.
     */
    private var integerIndex: Int? = null
    private var fractionIndex: Int? = null
    private lateinit var unit: BaseEditableUnit

    fun getUnit(unitSystem: UnitSystem = currentUnitSystem): BaseEditableUnit {
        val integer = unit.integerRange.values[integerIndex ?: 0].value
        val fraction = unit.fractionRange.values[fractionIndex ?: 0].value
        val value = integer + fraction

        // Only HeightUnit and WeightUnit can be rebuilt, and any other unit type throws. The
        // unitSystem argument is used only for weight.
        return when (unit) {
            is HeightUnit -> HeightUnit(value)
            is WeightUnit -> WeightUnit(value, unitSystem)
            else -> throw IllegalStateException("Not supported")
        }
    }

    override fun onColumnValueChanged(columnIndex: Int, newValue: Int) {
        // Column 0 is the integer part; any other column is treated as the fraction.
        if (columnIndex == 0) {
            integerIndex = newValue
        } else {
            fractionIndex = newValue
        }
    }

    fun setUnit(newUnit: BaseEditableUnit) {
        unit = newUnit
        val integerRange = unit.integerRange
        val fractionRange = unit.fractionRange
        // A fraction range with a single value gets no column, yet getUnit still adds that value.
        val hasFraction = fractionRange.values.size > 1
        val separators = ArrayList<CharSequence>()
        separators.add("")
        if (hasFraction) {
            separators.add(unit.separator)
        }
        // The separators are an empty leading one, the unit separator between columns when a
        // fraction is shown, and the suffix last, e.g. ["", separator, suffix] for two columns.
        separators.add(unit.suffix)
        setSeparators(separators)
        val columns = ArrayList<PickerColumn>()
        val integerColumn = PickerColumn()
        integerColumn.setStaticLabels(integerRange.values.map { it.text }.toTypedArray())
        integerColumn.minValue = 0
        integerColumn.maxValue = integerRange.values.size - 1
        columns.add(integerColumn)
        if (hasFraction) {
            val fractionColumn = PickerColumn()
            fractionColumn.setStaticLabels(fractionRange.values.map { it.text }.toTypedArray())
            fractionColumn.minValue = 0
            fractionColumn.maxValue = fractionRange.values.size - 1
            columns.add(fractionColumn)
        }
        setColumns(columns)

        val unitBaseFractionUnit: BaseFractionUnit = unit

        val integerKey = unitBaseFractionUnit.roundedUnitValue.integerPart()
        // The integer and fraction parts of roundedUnitValue are each snapped to the nearest entry
        // of their range.
        setColumnValue(0, integerRange.getClosestIndex(integerKey.toDouble()), false)

        if (hasFraction) {
            val fractionKey = unitBaseFractionUnit.roundedUnitValue.fractionPart()
            setColumnValue(1, fractionRange.getClosestIndex(fractionKey), false)
        }

        // Collect the picker's column and label views so the unit can pad them
        val wrapperLayout = getChildAt(0) as? LinearLayout
        if (wrapperLayout != null) {
            val views = HashMap<UnitPickerViewEnum, View?>()
            views.put(UnitPickerViewEnum.INTEGER, wrapperLayout.getChildAt(0) as? VerticalGridView)
            // The code expects the integer grid first and the suffix label last. More than two
            // children means a separator label at index 1 and the fraction grid second to last.
            if (wrapperLayout.childCount > 2) {
                views.put(UnitPickerViewEnum.SEPARATOR, wrapperLayout.getChildAt(1) as? TextView)
                views.put(UnitPickerViewEnum.FRACTION, wrapperLayout.getChildAt(wrapperLayout.childCount - 2) as? VerticalGridView)
            }
            views.put(UnitPickerViewEnum.SUFFIX, wrapperLayout.getChildAt(wrapperLayout.childCount - 1) as? TextView)

            unit.setTvPickerPadding(views)
        }
    }
}
