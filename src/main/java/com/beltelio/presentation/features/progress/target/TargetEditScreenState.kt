package com.beltelio.presentation.features.progress.target

import java.util.UUID

/**
 * Models the target edit screen as a closed set of states: loading, a loaded nullable target with
 * its id, an applied change with its old and new values, a failure, and idle.
 */
sealed interface TargetEditScreenState {
    object Loading : TargetEditScreenState

    data class Success(
        val id: UUID?,
        val target: Int?
    ) : TargetEditScreenState

    data class Updated(
        val previous: Int?,
        val updated: Int
    ) : TargetEditScreenState

    data class Error(
        val cause: Throwable
    ) : TargetEditScreenState

    object Idle : TargetEditScreenState
}
