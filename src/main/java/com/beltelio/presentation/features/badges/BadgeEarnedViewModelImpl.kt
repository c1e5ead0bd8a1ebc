/*
 * Loads earned badges once at creation on the given dispatcher and publishes the first badge, or a
 * no-badges state, to stateFlow, which starts as Loading.
 */
package com.beltelio.presentation.features.badges

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.badges.GetBadgesEarnedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class BadgeEarnedViewModelImpl(dispatcher: CoroutineDispatcher = Dispatchers.IO, private val getBadgesEarnedUseCase: GetBadgesEarnedUseCase) : BadgeEarnedViewModel() {

    override val stateFlow: MutableStateFlow<BadgeEarnedScreenState> = MutableStateFlow(BadgeEarnedScreenState.Loading)

    init {
        viewModelScope.launch(dispatcher) {
            getBadgesEarned()
        }
    }

    private suspend fun getBadgesEarned() {
        // A failing flow becomes an empty list, so errors end in NoBadgesEarned. first() takes
        // only the first emitted list.
        val badges = getBadgesEarnedUseCase()
            .catch { emit(emptyList()) }
            .first()
        // Any badges after the first in the list are ignored.
        stateFlow.value = badges.firstOrNull()?.let { badge ->
            BadgeEarnedScreenState.BadgeEarned(badge)
        } ?: BadgeEarnedScreenState.NoBadgesEarned
    }
}
