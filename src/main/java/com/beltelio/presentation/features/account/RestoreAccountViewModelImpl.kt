/*
 * Runs an account restore in the background and reports progress through stateFlow, which goes
 * from Idle to Restoring and then to Restored or NotRestored. restoreAccount records a tracking
 * event, then calls the restore use case and, only when it returns true, the reload use case. Both
 * calls run inside minDuration, so Restoring is shown for at least one second.
 */
package com.beltelio.presentation.features.account

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.common.usecases.user.RestoreAccountUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

class RestoreAccountViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val restoreAccountUseCase: RestoreAccountUseCase,
    private val reloadUserAccountUseCase: ReloadUserAccountUseCase,
    private val tracking: DeleteAccountTracking,
) : RestoreAccountViewModel() {

    companion object {
        private val MIN_DURATION: Duration = 1.seconds
    }

    override val stateFlow: MutableStateFlow<RestoreAccountState> = MutableStateFlow(RestoreAccountState.Idle)

    override fun restoreAccount() {
        viewModelScope.launch(dispatcher) {
            tracking.trackAccountRestoring()
            stateFlow.value = RestoreAccountState.Restoring

            // Example: if restore and reload finish in 300 ms, minDuration waits the remaining 700
            // ms before the final state is set.
            val restored = minDuration(MIN_DURATION) {
                restoreAccountUseCase()
                    .also { success -> if (success) reloadUserAccountUseCase() } // Reload user account settings after successful account restore
            }

            stateFlow.value = if (restored) RestoreAccountState.Restored else RestoreAccountState.NotRestored
        }
    }

    @OptIn(ExperimentalTime::class)
    private suspend fun minDuration(minimum: Duration, block: suspend () -> Boolean): Boolean {
        val startMark = TimeSource.Monotonic.markNow()
        val result = block()
        val elapsedTime = startMark.elapsedNow()

        // This subtracts whole milliseconds. A block that takes 1.5 s gives -500, so no delay is
        // added and the result is returned at once.
        val remainingTime = minimum.inWholeMilliseconds - elapsedTime.inWholeMilliseconds
        if (remainingTime > 0) {
            delay(remainingTime)
        }
        return result
    }
}
