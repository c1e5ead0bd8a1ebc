package com.beltelio.presentation.features.reminder

/**
 * Only Result carries reminder data; other states hold nothing beyond Disabled's reason.
 */
sealed interface ReminderScreenState {

    data object Idle : ReminderScreenState

    /**
     * Reason says whether alarm or notification blocks the screen.
     */
    data class Disabled(val reason: Reason) : ReminderScreenState {
        enum class Reason {
            ALARM,
            NOTIFICATION
        }
    }

    data object Loading : ReminderScreenState
    data object Error : ReminderScreenState

    /**
     * Depict reminder state.
     *
     * @param data reminder data
     * @param canCreate if true screen's main CTA is enabled
     * @param canDelete if true reminder can be deleted
     * @param isConfirmed if true reminder view shows in confirmed state
     */
    data class Result(
        val data: ReminderPresentation,
        val canCreate: Boolean,
        val canDelete: Boolean,
        val isConfirmed: Boolean,
        val isSundayFirst: Boolean
    ) : ReminderScreenState
}
