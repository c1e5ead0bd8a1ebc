/*
 * Lists the weight units WeightUnit switches between, each paired with a string resource.
 */
package com.beltelio.presentation.common.units

import com.beltelio.shared.R

enum class WeightUnitEnum(val stringRes: Int) {
    KILOGRAMS(R.string.weight_kilograms),
    POUNDS(R.string.weight_pounds),
    STONES_POUNDS(R.string.weight_stones_pounds),
}
