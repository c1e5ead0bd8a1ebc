/*
 * Builds the body illustration for a measurement help screen. The constructor uses the female
 * layout when gender is FEMALE and the male layout for any other value, and inflates it into this
 * frame. It then makes visible only the guide line that matches the card type; the other lines
 * keep the visibility the layout gives them. HEIGHT and WEIGHT have no line, so they show the
 * plain figure.
 */
package com.beltelio.presentation.features.progress.measurement.help

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ViewFemaleMeasureBinding
import de.beltelio.app.beltelio.databinding.ViewMaleMeasureBinding
import beltelio.rest.dto.common.Gender

@SuppressLint("ViewConstructor")
internal class BodyMeasureView(
    context: Context,
    gender: Gender,
    private val vitalMeasurementCardType: VitalMeasurementCardType
) : FrameLayout(context) {

    init {
        // The view is full width with a fixed height from a shared dimension, so both figures take
        // the same space in their container.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dimen(R.dimen.measurement_image_height)
        )
        if (gender == Gender.FEMALE) inflateFemaleLayout(params) else inflateMaleLayout(params)
    }

    private fun inflateFemaleLayout(params: ViewGroup.LayoutParams) {
        val binding = ViewFemaleMeasureBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = params
        // The when yields the line view to reveal, or null for HEIGHT and WEIGHT, in which case
        // the safe call skips setting visibility.
        when (vitalMeasurementCardType) {
            VitalMeasurementCardType.WAIST -> binding.layoutWaistLine
            VitalMeasurementCardType.HIPS -> binding.layoutHipLine
            VitalMeasurementCardType.THIGHS -> binding.layoutThighLine
            VitalMeasurementCardType.HEIGHT,
            VitalMeasurementCardType.WEIGHT -> null
        }?.isVisible = true
    }

    private fun inflateMaleLayout(params: ViewGroup.LayoutParams) {
        val binding = ViewMaleMeasureBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = params
        when (vitalMeasurementCardType) {
            VitalMeasurementCardType.WAIST-> binding.layoutMaleWaistLine
            VitalMeasurementCardType.HIPS -> binding.layoutMaleHipLine
            VitalMeasurementCardType.THIGHS -> binding.layoutMaleThighLine
            VitalMeasurementCardType.HEIGHT,
            VitalMeasurementCardType.WEIGHT -> null
        }?.isVisible = true
    }
}
