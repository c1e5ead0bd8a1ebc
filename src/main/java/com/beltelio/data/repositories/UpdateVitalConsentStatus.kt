/*
 * Sets a user's vital-data consent through updateUser, then posts the weight vital through
 * restService, but only when consent is given, a vital is supplied and the update succeeded.
 */
package com.beltelio.data.repositories

import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.data.common.toErrorDto
import com.beltelio.logger.Logger
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto

suspend fun UserRepositoryImpl.updateVitalConsentStatus(
    userId: Long,
    consentGiven: Boolean,
    weightVital: WeightVitalV1Dto?
): LoadStatus<UserV1Dto> {
    val updatedUser = UserV1Dto.builder()
        .withStoreVitalData(consentGiven)
        .build()
    val updateResult = updateUser(userId, updatedUser)
    if (consentGiven && weightVital != null && updateResult is LoadStatus.Result) {
        // A thrown error while posting the vital is only logged; the user update result is still returned
        try {
            val vitalPostStatus = restService.postVital(weightVital).execute().asLoadStatus()
            if (vitalPostStatus !is LoadStatus.Result) {
                // If the vital post does not succeed, its status is returned instead of the user
                // update, and vitalConsentFlow is left unchanged.
                return vitalPostStatus.copy()
            }
        } catch (t: Throwable) {
            Logger.e(t, "Vital posting failed")
            LoadStatus.Error(t.toErrorDto())
        }
    }
    if (updateResult is LoadStatus.Result) {
        // vitalConsentFlow changes only after a successful user update.
        vitalConsentFlow.value = consentGiven
    }
    return updateResult
}
