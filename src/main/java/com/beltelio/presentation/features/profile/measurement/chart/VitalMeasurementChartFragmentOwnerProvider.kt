/*
 * Returns the same fragment it was constructed with on every call.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import androidx.fragment.app.Fragment

class VitalMeasurementChartFragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
