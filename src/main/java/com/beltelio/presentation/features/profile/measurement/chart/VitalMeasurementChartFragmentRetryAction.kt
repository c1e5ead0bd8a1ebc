/*
 * Invoking it calls onRetry on the held chart fragment, letting it serve as a () -> Unit callback.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import com.beltelio.presentation.features.progress.measurement.chart.VitalMeasurementChartFragment

internal class VitalMeasurementChartFragmentRetryAction(
    private val fragment: VitalMeasurementChartFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onRetry()
    }
}
