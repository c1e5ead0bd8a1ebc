/*
 * User and account contract in which observable data (user, account, vital consent, fitness
 * profile) comes back as Flows and changes are made through suspend calls. Updates report their
 * outcome in different styles: LoadStatus, Boolean, Result, or a declared NetworkError for
 * updateProfilePicture. Two updateVitalConsent overloads exist. One takes an explicit user id and
 * a REST weight DTO and returns LoadStatus. The other takes the domain VitalMeasurement.Weight and
 * returns nothing.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.models.User
import com.beltelio.common.models.UserAccount
import com.beltelio.common.models.UserConfig
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.presentation.entities.LanguageEnum
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import kotlinx.coroutines.flow.Flow

interface UserRepository {

    @Deprecated("Use GetUserUseCase")
    fun fetchUser(): Flow<User>

    fun getUserAccount(): Flow<UserAccount>

    suspend fun reloadUserAccount()

    fun getVitalConsent(): Flow<Boolean>

    fun fetchFitnessProfile(): Flow<FitnessProfile>

    suspend fun setUserAsPremium()

    /**
     * hasEnteredBasicInfo defaults to null, so callers that omit it pass null.
     */
    suspend fun updateUser(
        userId: Long,
        patchUser: UserV1Dto,
        hasEnteredBasicInfo: Boolean? = null
    ): LoadStatus<UserV1Dto>

    suspend fun updateLanguage(languageEnum: LanguageEnum)

    suspend fun createOnboardingWithOnboardingConfig(onboarding: OnboardingV1Dto): LoadStatus<Unit>

    suspend fun resetPassword(email: String): LoadStatus<Unit>

    suspend fun deleteAccountData(): Boolean

    suspend fun restoreAccountData(): Boolean

    /**
     * Unlike the other calls, failure here is signalled by throwing rather than by a status value.
     */
    @Throws(NetworkError::class)
    suspend fun updateProfilePicture(imageByteArray: ByteArray)

    suspend fun resumeSubscription()

    suspend fun updateVitalConsent(
        userId: Long,
        consentGiven: Boolean,
        weightVital: WeightVitalV1Dto? = null
    ): LoadStatus<UserV1Dto>

    suspend fun updateVitalConsent(consentGiven: Boolean, weightVital: VitalMeasurement.Weight? = null)

    suspend fun updateDataConsent(consentGiven: Boolean): LoadStatus<UserV1Dto>

    /**
     * On success, Result wraps a pair of the returned user DTO and a Boolean.
     */
    suspend fun updateNewsletter(userId: Long, hasNewsletter: Boolean): Result<Pair<UserV1Dto, Boolean>>

    suspend fun getUserConfig(): UserConfig

    fun cleanUp()
}
