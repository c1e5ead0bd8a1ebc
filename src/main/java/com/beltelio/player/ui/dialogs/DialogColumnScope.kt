/*
 * Wraps a ColumnScope so dialog content dismisses itself after a period without clicks. A
 * countdown starts on construction, and each click made through dialogClickable runs its handler
 * and then restarts the countdown. The single job field holds the pending countdown, and it is
 * cancelled before each restart so only one timer is live.
 */
package com.beltelio.player.ui.dialogs

import kotlinx.coroutines.Dispatchers
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class DialogColumnScope(
    columnScope: ColumnScope,
    private val coroutineScope: CoroutineScope,
    private val onDismiss: () -> Unit,
    waitingDuration: Duration = 5.seconds
) : ColumnScope by columnScope {
    private var job: Job? = null

    /**
     * Must stay declared above init, because init reads it through rescheduleDismiss and Kotlin
     * runs initializers in declaration order.
     */
    private val waitingInMs = waitingDuration.inWholeMilliseconds

    init {
        rescheduleDismiss()
    }

    fun cancelDismiss() {
        job?.cancel()
    }

    fun Modifier.dialogClickable(
        enabled: Boolean = true,
        onClickLabel: String? = null,
        role: Role? = null,
        onClick: () -> Unit
    ): Modifier = clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role
    ) {
        onClick()

        // Runs after the handler, so every interaction gives the user another full waiting period,
        // five seconds by default.
        rescheduleDismiss()
    }

    // Restarts the countdown after which the dialog dismisses itself.
    fun rescheduleDismiss() {
        cancelDismiss()

        // onDismiss runs on the main dispatcher, so it can touch UI state.
        job = coroutineScope.launch(Dispatchers.Main) {
            delay(waitingInMs)

            onDismiss()
        }
    }
}
