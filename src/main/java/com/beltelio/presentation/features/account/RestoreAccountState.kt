/*
 * Defines the four states the restore dialog can render: idle, restoring, restored and not
 * restored.
 */
package com.beltelio.presentation.features.account

sealed interface RestoreAccountState {
    data object Restored : RestoreAccountState
    data object NotRestored : RestoreAccountState
    data object Restoring : RestoreAccountState
    data object Idle : RestoreAccountState
}
