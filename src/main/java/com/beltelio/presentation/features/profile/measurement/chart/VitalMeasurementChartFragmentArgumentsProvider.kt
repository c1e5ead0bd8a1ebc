/*
 * Returns the fragment's arguments Bundle at call time, throwing IllegalStateException if none are
 * set.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import android.os.Bundle
import androidx.fragment.app.Fragment

class VitalMeasurementChartFragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
