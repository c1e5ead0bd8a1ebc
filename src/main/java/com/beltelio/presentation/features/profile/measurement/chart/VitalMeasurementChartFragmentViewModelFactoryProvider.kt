/*
 * Returns the shared ViewModel factory from App.instance's injection, which must already be set up
 * when invoked.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import androidx.lifecycle.ViewModelProvider

import com.beltelio.presentation.app.App

internal object VitalMeasurementChartFragmentViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = App.instance.injection.viewModelFactory
}
