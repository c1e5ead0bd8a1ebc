/*
 * Logs any failure while loading the Today screen and emits an error state: Unauthorised for
 * authorization failures, the generic Error for everything else.
 */
package com.beltelio.presentation.features.today

import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch all errors and inform the user.
 */
internal suspend fun FlowCollector<in TodayScreenState>.catchTodayErrors(throwable: Throwable) {
    Logger.e(throwable, "Error getting data for Today screen")
    val errorState = when (throwable) {
        is Unauthorised -> TodayScreenState.Unauthorised
        else -> TodayScreenState.Error
    }
    emit(errorState)
}
