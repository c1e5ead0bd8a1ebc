/*
 * Declares what an editable unit picker needs from a unit (separator, integer range, suffix, raw
 * value and prompt string) on top of the fraction behaviour, and sets default padding on the
 * picker's text views.
 */
package com.beltelio.presentation.common.units

import android.widget.TextView
import com.beltelio.presentation.common.extensions.dp
import beltelio.rest.dto.common.UnitSystem
import android.view.View

abstract class BaseEditableUnit(unitSystem: UnitSystem) : BaseFractionUnit(unitSystem) {

    abstract fun setSeparatorText(textView: TextView)
    abstract val separator: String
    abstract val integerRange: UnitTextRange
    abstract val suffix: String
    abstract val value: Long
    abstract val pleaseEnterStringRes: Int

    /**
     * The integer view gets 8dp left and 2dp right padding, and every other view gets 2dp on each
     * side. Views missing from the map or mapped to null are skipped.
     */
    open fun setTvPickerPadding(views: HashMap<UnitPickerViewEnum, View?>) {
        UnitPickerViewEnum.entries
            .forEach { upve ->
                views[upve]?.run {
                    when (upve == UnitPickerViewEnum.INTEGER) {
                        true -> setPadding(context.dp(8), 0, context.dp(2), 0)
                        false -> setPadding(context.dp(2), 0, context.dp(2), 0)
                    }
                }
            }
    }
}
