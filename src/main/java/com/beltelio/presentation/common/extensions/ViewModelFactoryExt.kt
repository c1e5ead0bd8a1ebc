/*
 * Calls three useCaseFactory members in order inside a coroutine launched in a new scope on the
 * given dispatcher, IO by default, so the function returns before they finish and nothing keeps or
 * cancels that scope.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.di.Injection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Injection.resetLanguageDependentVariables(
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    CoroutineScope(dispatcher).launch {
        useCaseFactory.reloadRemoteConfigUseCase()
        useCaseFactory.deleteWorkoutOptionsUseCase()
        useCaseFactory.clearLegacyOptionsUseCase()
    }
}
