/*
 * Reads the account's remaining pausing days once at creation, then on request runs the resume use
 * case, pushing each phase into one shared state flow.
 */
package com.beltelio.presentation.features.popup.resumesubscription

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.user.GetUserAccountUseCase
import com.beltelio.common.usecases.user.ResumeSubscriptionUseCase
import com.beltelio.logger.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResumeSubscriptionViewModelImpl(
    private val resumeSubscriptionUseCase: ResumeSubscriptionUseCase,
    private val getUserAccountUseCase: GetUserAccountUseCase,
) : ResumeSubscriptionViewModel() {

    /**
     * Starts as Loading; the mutable type allows updates here while the base class exposes it
     * read-only.
     */
    override val state: MutableStateFlow<ResumeSubscriptionState> =
        MutableStateFlow(ResumeSubscriptionState.Loading)

    init {
        viewModelScope.launch {
            val numberOfPausingDaysRemaining =
                runCatching {
                    getUserAccountUseCase().first()
                        ?.account
                        ?.numberOfPausingDaysRemaining
                }.getOrNull()

            // Unknown days become -1, so Loaded always carries a number.
            state.update { ResumeSubscriptionState.Loaded(numberOfPausingDaysRemaining ?: -1) }
        }
    }

    override fun resumeSubscription() {
        state.update { ResumeSubscriptionState.Loading }
        viewModelScope.launch {
            // Exceptions are logged and become Error; a normal return becomes Success.
            val exceptionOrNull: Throwable? = runCatching { resumeSubscriptionUseCase() }.exceptionOrNull()
            val newState =
                exceptionOrNull?.let {
                    Logger.e(it, "Error Resuming Subscription")
                    ResumeSubscriptionState.Error
                } ?: ResumeSubscriptionState.Success
            state.update { newState }
        }

    }
}
