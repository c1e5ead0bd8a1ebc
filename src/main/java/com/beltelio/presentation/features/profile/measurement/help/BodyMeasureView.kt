/*
 * Builds the body illustration for a measurement help screen. The constructor picks the female or
 * male layout by gender, sizes this view to full width and a fixed dimension height, and makes
 * visible only the guide line that matches the card type.
 */
package com.beltelio.presentation.features.profile.measurement.help

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.features.profile.measurement.VitalMeasurementCardType
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.ViewFemaleMeasureBinding
import de.beltelio.app.beltelio.databinding.ViewMaleMeasureBinding

import beltelio.rest.dto.common.Gender

/**
 * Has no XML inflation constructor, so it can only be created in code with a gender and a card
 * type.
 */
@SuppressLint("ViewConstructor")
class BodyMeasureView(
    context: Context,
    gender: Gender,
    private val vitalMeasurementCardType: VitalMeasurementCardType
) : FrameLayout(context) {

    init {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dimen(R.dimen.measurement_image_height)
        )
        // Any gender other than FEMALE, including values added later, gets the male illustration.
        if (gender == Gender.FEMALE)
            inflateFemaleLayout(layoutParams)
        else
            inflateMaleLayout(layoutParams)
    }

    private fun inflateFemaleLayout(layoutParams: ViewGroup.LayoutParams) {
        ViewFemaleMeasureBinding.inflate(
            LayoutInflater.from(context),
            this
        ).apply {
            // Inside apply the receiver is the binding, so the qualified this is needed to size
            // the outer view rather than a child.
            this@BodyMeasureView.layoutParams = layoutParams
            // Used as an expression, so this when must cover every card type; weight, height and
            // BMI have no line on the body and leave the layout as inflated.
            when (vitalMeasurementCardType) {
                VitalMeasurementCardType.THIGHS -> layoutThighLine
                VitalMeasurementCardType.HIPS -> layoutHipLine
                VitalMeasurementCardType.WAIST -> layoutWaistLine
                VitalMeasurementCardType.WEIGHT, VitalMeasurementCardType.HEIGHT, VitalMeasurementCardType.BMI -> null
            }?.visibility = View.VISIBLE
        }
    }

    private fun inflateMaleLayout(layoutParams: ViewGroup.LayoutParams) {
        ViewMaleMeasureBinding.inflate(
            LayoutInflater.from(context),
            this
        ).apply {
            this@BodyMeasureView.layoutParams = layoutParams
            when (vitalMeasurementCardType) {
                VitalMeasurementCardType.THIGHS -> layoutMaleThighLine
                VitalMeasurementCardType.HIPS -> layoutMaleHipLine
                VitalMeasurementCardType.WAIST -> layoutMaleWaistLine
                VitalMeasurementCardType.WEIGHT, VitalMeasurementCardType.HEIGHT, VitalMeasurementCardType.BMI -> null
            }?.visibility = View.VISIBLE
        }
    }
}
