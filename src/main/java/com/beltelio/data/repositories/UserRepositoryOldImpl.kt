/*
 * Sends partial user updates that each change a single consent flag and, on success, stores the
 * returned user in the account manager. Both consent methods go through updateUser, which logs
 * failures, and report the outcome as a Boolean. The vital consent path chains a weight post after
 * a successful update, so it returns true only when the update succeeds and the weight post, if
 * one is made, also succeeds.
 */
package com.beltelio.data.repositories

import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.data.api.RestService
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.toNetworkResult
import com.beltelio.presentation.common.user.AccountManager

import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import java.io.IOException
import retrofit2.awaitResponse

@Deprecated("Use UserRepository")
class UserRepositoryOldImpl(
    internal val restService: RestService,
    private val accountManager: AccountManager,
) {

    /**
     * Passes a Failure through untouched and hands a Success to block, whose result replaces it,
     * so a later step runs only after the earlier one succeeded.
     */
    private inline fun NetworkResult<out Any>.mapSuccess(block: (NetworkResult.Success<Any>) -> NetworkResult<out Any>) =
        when (this) {
            is NetworkResult.Failure -> this
            is NetworkResult.Success -> block(this)
        }

    /**
     * Logs a failed update as a warning and returns the result unchanged for the caller to
     * inspect.
     */
    private suspend fun updateUser(userId: Long, patchUser: UserV1Dto) =
        restService.updateUser(userId, patchUser).also {
            if (it is NetworkResult.Failure) {
                Logger.w(it.networkError, "Failed to update user")
            }
        }

    suspend fun updatePicturesConsent(userId: Long, consentGiven: Boolean): Boolean {
        // The patch sets only the pictures consent flag, leaving other user fields unset.
        val patchUser = UserV1Dto.builder().withStorePictures(consentGiven).build()
        val result = updateUser(userId, patchUser)
        if (result is NetworkResult.Success) {
            accountManager.updateUser(result.value)
        }
        return result is NetworkResult.Success
    }

    suspend fun updateVitalConsent(
        userId: Long,
        consentGiven: Boolean,
        weightVital: WeightVitalV1Dto?,
    ): Boolean {
        val patchUser = UserV1Dto.builder().withStoreVitalData(consentGiven).build()
        val result = updateUser(userId, patchUser)
        if (result is NetworkResult.Success) {
            accountManager.updateUser(result.value)
        }
        // The weight is only posted once the consent update has succeeded
        val mapResult = result.mapSuccess {
            // No weight is posted when consent is withdrawn or no weight was given, and the
            // update's Success is returned as is.
            if (consentGiven && weightVital != null) {
                try {
                    restService.postVital(weightVital).awaitResponse().toNetworkResult()
                } catch (e: IOException) {
                    NetworkResult.Failure(NetworkError(e.message, e))
                }.also {
                    if (it is NetworkResult.Failure) {
                        Logger.w(it.networkError, "Failed to add weight")
                    }
                }
            } else {
                it
            }
        }
        // False when either the update or the weight post failed; if only the weight post failed,
        // the new consent is already stored in the account manager.
        return mapResult is NetworkResult.Success
    }
}
