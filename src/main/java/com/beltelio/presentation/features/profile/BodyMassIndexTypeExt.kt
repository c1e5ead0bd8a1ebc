/*
 * Maps a BMI type to a colour int through the application context: yellow for under weight, orange
 * for over weight and obese, green for every other type.
 */
package com.beltelio.presentation.features.profile

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import beltelio.rest.dto.common.BodyMassIndexType

@ColorInt fun BodyMassIndexType.getColor() = ContextCompat.getColor(App.context, when (this) {
    BodyMassIndexType.UNDER_WEIGHT -> R.color.bmi_yellow
    BodyMassIndexType.OVER_WEIGHT -> R.color.bmi_orange
    BodyMassIndexType.OBESE -> R.color.bmi_orange
    else -> R.color.bmi_green
})
