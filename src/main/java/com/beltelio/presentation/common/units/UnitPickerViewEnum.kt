/*
 * Keys of the picker view map that setTvPickerPadding adjusts.
 */
package com.beltelio.presentation.common.units

enum class UnitPickerViewEnum{
    INTEGER,
    SEPARATOR,
    FRACTION,
    SUFFIX
}
