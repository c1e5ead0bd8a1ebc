/*
 * Three wizard screen states, each carrying the current filters so switching state never drops
 * them.
 */
package com.beltelio.presentation.features.recommendation

import com.beltelio.common.models.Filter

sealed interface WorkoutWizardState {
    val filters: List<Filter>

    /**
     * isApplicable means every filter has an active option.
     */
    data class Ready(
        override val filters: List<Filter>,
        val isApplicable: Boolean,
    ) : WorkoutWizardState

    data class Loading(
        override val filters: List<Filter>,
    ) : WorkoutWizardState

    data class Error(
        override val filters: List<Filter>,
    ) : WorkoutWizardState
}
