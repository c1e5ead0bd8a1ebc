package com.beltelio.presentation.features.home

/**
 * Every Today user workout reports this same fixed row name, whatever its contents.
 */
internal val HomeViewData.Section.Today.UserWorkout.trackingRow: String
    get() = "scheduler"
