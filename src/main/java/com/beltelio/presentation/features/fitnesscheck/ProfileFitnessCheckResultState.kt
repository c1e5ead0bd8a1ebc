/*
 * Models the result screen as idle, loading, or a finished result whose report may be null.
 */
package com.beltelio.presentation.features.fitnesscheck

import com.beltelio.common.models.FitnessCheckReport

sealed interface ProfileFitnessCheckResultState {

  object Idle : ProfileFitnessCheckResultState

  object Loading : ProfileFitnessCheckResultState

  data class Result(val data: FitnessCheckReport?) : ProfileFitnessCheckResultState
}
