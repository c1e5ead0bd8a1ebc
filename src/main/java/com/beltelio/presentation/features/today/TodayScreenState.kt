/*
 * Models mutually exclusive screen states: only Loaded carries data, and the others are data-free
 * singletons.
 */
package com.beltelio.presentation.features.today

sealed interface TodayScreenState {
    object Idle : TodayScreenState
    object Loading : TodayScreenState
    data class Loaded(val data: TodayViewData) : TodayScreenState
    object Error : TodayScreenState
    object Unauthorised : TodayScreenState
}
