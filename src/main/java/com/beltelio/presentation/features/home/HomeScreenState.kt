/*
 * Lists the states the home screen can be in: Idle, Loading, Error and Unauthorised carry no data,
 * Loaded carries view data, a tutorial flag and an optional notification, and Offline carries
 * offline content.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.HomeNotification

internal sealed interface HomeScreenState {
    data object Idle : HomeScreenState
    data object Loading : HomeScreenState
    data class Loaded(
        val data: HomeViewData,
        val shouldShowTutorial: Boolean,
        val notification: HomeNotification?
    ) : HomeScreenState

    data class Offline(val data: HomeOfflinePresentation) : HomeScreenState
    data object Error : HomeScreenState
    data object Unauthorised : HomeScreenState
}
