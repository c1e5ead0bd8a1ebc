/*
 * Loads the badges and the current user once when the view model is created. It publishes Loading,
 * then Loaded with both results, or NetworkError carrying the failure message.
 */
package com.beltelio.presentation.features.badges

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.badges.GetBadgesUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.logger.Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class BadgesViewModelImpl(
    dispatcher: CoroutineDispatcher,
    private val getBadgesUseCase: GetBadgesUseCase,
    private val getUserUseCase: GetUserUseCase,
) : BadgesViewModel() {
    override val badgeStateFlow = MutableStateFlow<BadgeViewState>(BadgeViewState.Idle)

    init {
        viewModelScope.launch(dispatcher) {
            // The outer assignment runs after the block finishes and replaces Loading. An
            // exception from either use case lands in getOrElse.
            badgeStateFlow.value = runCatching {
                badgeStateFlow.value = BadgeViewState.Loading
                // first() takes only the first emission from each flow, so later updates are not
                // reflected in the state.
                val badges = getBadgesUseCase().first()
                val user = getUserUseCase().first()
                BadgeViewState.Loaded(
                    badges = badges,
                    accessScope = user.accessScope,
                )
            }.getOrElse { throwable ->
                Logger.e(throwable, "Badges loading failed")
                BadgeViewState.NetworkError(throwable.message)
            }
        }
    }
}
