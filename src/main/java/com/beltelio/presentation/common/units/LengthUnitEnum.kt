/*
 * Lists the two length display systems, each with its name string.
 */
package com.beltelio.presentation.common.units

import androidx.annotation.StringRes
import com.beltelio.shared.R

/**
 * Length unit system
 */
enum class LengthUnitEnum(@StringRes val stringRes: Int) {
    CENTIMETRES(R.string.length_centimetres),
    FEET_INCHES(R.string.length_feet),
}
