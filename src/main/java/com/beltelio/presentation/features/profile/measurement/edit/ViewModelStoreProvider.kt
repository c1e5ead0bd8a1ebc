/*
 * Looks up the ViewModelStore at call time, asking ownerProducer for the current owner on every
 * invocation.
 */
package com.beltelio.presentation.features.profile.measurement.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
