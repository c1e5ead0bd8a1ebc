/*
 * Calls ownerProducer on every invocation and returns its ViewModelStore, so the owner is resolved
 * then, not at construction.
 */
package com.beltelio.presentation.features.profile.measurement.chart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VitalMeasurementChartFragmentViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
