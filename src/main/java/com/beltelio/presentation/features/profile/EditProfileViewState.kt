/*
 * A separate sealed screen state: Result carries an optional height measurement and Error wraps a
 * network failure.
 */
package com.beltelio.presentation.features.profile

import com.beltelio.common.models.VitalMeasurement
import com.beltelio.core.networkerrors.NetworkError

sealed class EditProfileViewState {
    data object Idle : EditProfileViewState()
    data object Loading : EditProfileViewState()
    data class Result(val height: VitalMeasurement.Height?) : EditProfileViewState()
    data class Error(val cause: NetworkError) : EditProfileViewState()
    data object Saved : EditProfileViewState()
}
