/*
 * Exposes the newsfeed inbox as a state flow. It reads the current user once, then the remote
 * config once, and maps each inbox entry to its presentation form using the user's premium flag.
 */
package com.beltelio.presentation.features.newsfeed

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class NewsfeedViewModelImpl(
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getUserUseCase: GetUserUseCase
) : NewsfeedViewModel() {

    override val stateFlow: StateFlow<List<InboxItemPresentation>> = flow {
        val user = getUserUseCase().first()
        // A null user counts as non-premium.
        val isUserPremium = user?.isPremium == true
        val inboxItems = getRemoteConfigValuesUseCase().first().inbox.map {
            it.toPresentation(isUserPremium)
        }
        // Emits a single list, so later user or config changes are not picked up; until then the
        // lazily started state holds an empty list.
        emit(inboxItems)
    }.stateIn(viewModelScope, SharingStarted.Lazily, initialValue = emptyList())
}
