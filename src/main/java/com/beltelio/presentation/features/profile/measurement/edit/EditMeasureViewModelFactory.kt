/*
 * Reads the shared view model factory from App.instance.injection again on every invoke, never
 * caching it.
 */
package com.beltelio.presentation.features.profile.measurement.edit

import androidx.lifecycle.ViewModelProvider

import com.beltelio.presentation.app.App

private object EditMeasureViewModelFactory : () -> ViewModelProvider.Factory
    by { App.instance.injection.viewModelFactory }
