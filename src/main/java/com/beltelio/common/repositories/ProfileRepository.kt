/*
 * Loads the latest profile data and saves a vital value; both calls suspend and report their
 * outcome as a LoadStatus of ProfileDataWrapper.
 */
package com.beltelio.common.repositories

import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.entities.ProfileDataWrapper
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto

interface ProfileRepository {
    suspend fun getLatestData(): LoadStatus<ProfileDataWrapper>
    suspend fun saveVitalValue(vitalDto: AbstractVitalV1Dto): LoadStatus<ProfileDataWrapper>
}
