/*
 * Backs a settings screen, where each user-triggered update takes the first status from the shared
 * userFlow, calls the user repository or a use case, and publishes the outcome on its own private
 * MutableLiveData, which is exposed read-only. Each update runs through launchIfNotLoading with
 * its own status LiveData, so the different kinds of update keep separate state. The two consent
 * updates publish their result and then reset to Idle straight away. The banner and
 * fitness-tracking LiveData are built once, from user, promotion, trial and remote-config data.
 * logout blocks the calling thread until it finishes.
 */
package com.beltelio.presentation.features.today.recipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.extensions.toLoadStatusError
import com.beltelio.common.models.PromotionType
import com.beltelio.common.models.User
import com.beltelio.common.repositories.KeyValueStoreRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.state.LoadStatus.Idle
import com.beltelio.common.state.LoadStatus.Result
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.push.DisablePushNotificationsUseCase
import com.beltelio.common.usecases.push.EnablePushNotificationsUseCase
import com.beltelio.common.usecases.product.GetActiveTrialUseCase
import com.beltelio.common.usecases.product.GetPromotionUseCase
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.domain.usecases.auth.LogoutUseCase
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.presentation.common.viewmodel.asLiveData
import com.beltelio.presentation.common.viewmodel.bypassNonSuccessfulStatus
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.banner.createPromotionBannerInfo
import com.beltelio.presentation.features.banner.createTrialBannerInfo
import beltelio.rest.dto.common.UnitSystem
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * fitnessTrackingRepository is only a constructor parameter, not a field, because it is used just
 * once, while fitnessTrackingPermissionLiveData is being initialised.
 */
class SettingsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val keyValueStoreRepository: KeyValueStoreRepository,
    private val userRepository: UserRepository,
    private val enablePushNotifications: EnablePushNotificationsUseCase,
    private val disablePushNotifications: DisablePushNotificationsUseCase,
    private val loadFilters: GetFiltersUseCase,
    private val logoutUseCase: LogoutUseCase,
    fitnessTrackingRepository: FitnessTrackingRepository,
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val getPromotionUseCase: GetPromotionUseCase,
    private val getActiveTrialUseCase: GetActiveTrialUseCase,
) : ViewModel() {

    /**
     * Every status pair starts at Idle, and only the private MutableLiveData is written.
     */
    private val _deleteEntryLoadStatus = MutableLiveData<LoadStatus<Unit>>(Idle)
    val deleteEntryLoadStatus = _deleteEntryLoadStatus.asLiveData()
    private val _updateUnitsLiveData = MutableLiveData<LoadStatus<UserV1Dto>>(Idle)
    val updateUnitsLiveData = _updateUnitsLiveData.asLiveData()
    private val _updateNewsletterLiveData = MutableLiveData<LoadStatus<Pair<UserV1Dto, Boolean>>>(Idle)
    val updateNewsletterLiveData = _updateNewsletterLiveData.asLiveData()
    private val _updateLanguageLiveData = MutableLiveData<LoadStatus<LanguageEnum>>(Idle)
    val updateLanguageLiveData = _updateLanguageLiveData.asLiveData()
    private val _updateVitalConsentLiveData = MutableLiveData<LoadStatus<Boolean>>(Idle)
    val updateVitalConsentLiveData = _updateVitalConsentLiveData.asLiveData()
    private val _updatePictureConsentLiveData = MutableLiveData<LoadStatus<Boolean>>(Idle)
    val updatePictureConsentLiveData = _updatePictureConsentLiveData.asLiveData()
    private val _updateUserLiveData = MutableLiveData<LoadStatus<UserV1Dto>>(Idle)
    val updateUserLiveData = _updateUserLiveData.asLiveData()

    val bannerInfoLiveData: LiveData<BannerInfo?> = liveData {
        // user is null when the first status is anything other than a Result, so the trial branch
        // below is skipped.
        val user = (userFlow.first() as? Result<User>)?.data
        // A failing promotion request clears the banner
        var type: PromotionType? = getPromotionUseCase()
            .catch { this@liveData.emit(null) }
            .firstOrNull()
        // If the promotion flow fails, catch emits null straight to the LiveData, and firstOrNull
        // then returns null because the flow completes empty. For example, a failed promotion
        // request for an eligible user with an active trial gives two emissions: null, then the
        // trial banner.
        var bannerInfo: BannerInfo? = null
        // Because of the short-circuit, getActiveTrialUseCase runs only when the user is eligible
        // for a trial. The trial banner takes priority over any promotion.
        if (user?.isEligibleForTrial == true && getActiveTrialUseCase()) {
            val text = getRemoteConfigValues().first().goPremiumCTABanner
            bannerInfo = createTrialBannerInfo(Text(text))
        } else {
            type?.let {
                bannerInfo = createPromotionBannerInfo(it)
            }
        }
        // If neither the trial branch nor the promotion branch sets a banner, null is emitted, so
        // observers can hide it.
        emit(bannerInfo)
    }

    val fitnessTrackingPermissionLiveData: LiveData<Triple<Boolean, Boolean, Boolean>> =
        fitnessTrackingRepository.isPermissionEnabled().map {
            // The remote config is read again for each permission emission, so the flags stay
            // current with every permission change.
            val remoteConfigValues = getRemoteConfigValues().first()
            // The Triple holds the permission state (null becomes false), the feature flag, and
            // the granted-users-only flag.
            Triple(it ?: false, remoteConfigValues.featureFlags.isGoogleFitEnabled, remoteConfigValues.featureFlags.isGoogleFitEnabledOnlyForGrantedUsers)
        }.asLiveData()

    /**
     * Only Result(Unit) is ever published here. No Loading or error status is set, even if the
     * deletion throws.
     */
    fun deleteRecipeSuggestions() = viewModelScope.launchWithIdlingResource(dispatcher) {
        keyValueStoreRepository.deleteEntry("recipe.weeklysuggestion")
        _deleteEntryLoadStatus.value = Result(Unit)
    }

    fun disableNotifications() {
        // Runs without any status LiveData, so callers get no feedback on success or failure.
        viewModelScope.launch {
            disablePushNotifications()
        }
    }

    fun enableNotifications() {
        viewModelScope.launch {
            enablePushNotifications()
        }
    }

    /**
     * runBlocking suspends nothing: it blocks the calling thread until logoutUseCase returns.
     */
    @Throws(InterruptedException::class)
    fun logout() {
        runBlocking {
            logoutUseCase()
        }
    }

    fun setUpdateLanguageToIdle() {
        // updateLanguage never returns to Idle by itself, so this is the only way to clear a
        // published language result.
        _updateLanguageLiveData.value = Idle
    }

    fun updateLanguage(languageEnum: LanguageEnum) = launchIfNotLoading(
        _updateLanguageLiveData
    ) {
        // A non-Result first status is not sent to the repository; it goes through
        // bypassNonSuccessfulStatus into the language LiveData.
        when (val status = userFlow.first()) {
            is Result -> {
                userRepository.updateLanguage(languageEnum)
                // Success is published before the filters reload, and the result of updateLanguage
                // is not checked before reporting success.
                _updateLanguageLiveData.value = Result(languageEnum)
                // Filter options are reloaded after the language update.
                loadFilters(true).first()
            }

            else -> _updateLanguageLiveData.value = status.bypassNonSuccessfulStatus()
        }
    }

    fun updateNewsletter(hasNewsletter: Boolean) {
        launchIfNotLoading(_updateNewsletterLiveData) {
            when (val status = userFlow.first()) {
                is Result -> {
                    // fold maps success to Result and failure to a LoadStatus error, so the value
                    // is always one of those two.
                    _updateNewsletterLiveData.value = userRepository.updateNewsletter(status.data.id, hasNewsletter)
                        .fold({ Result(it) }, { it.toLoadStatusError() })
                }

                else -> {
                    _updateNewsletterLiveData.value = status.bypassNonSuccessfulStatus()
                }
            }
        }
    }

    fun updatePictureConsent(consentGiven: Boolean) = launchIfNotLoading(
        _updatePictureConsentLiveData
    ) {
        when (val result = userFlow.first()) {
            is Result -> {
                val shouldStorePictures = result.data.storingPreferences.shouldStorePictures
                // The repository is called only when consent actually changes. For example,
                // consentGiven true with shouldStorePictures already true publishes Result(true)
                // and makes no request.
                if (consentGiven != shouldStorePictures) {
                    // The patch DTO sets only storePictures, leaving every other user field unset.
                    val user = UserV1Dto.builder().withStorePictures(consentGiven).build()

                    val status = when (val newStatus = userRepository.updateUser(result.data.id, user)) {
                        is Result -> {
                            // A response without storePictures is reported as false.
                            Result(newStatus.data.storePictures ?: false)
                        }

                        else -> newStatus.copy()
                    }

                    _updatePictureConsentLiveData.value = status

                    // Resetting to Idle in the same coroutine means only observers active at that
                    // moment see the result. An observer that becomes active later gets Idle.
                    _updatePictureConsentLiveData.value = Idle
                } else {
                    _updatePictureConsentLiveData.value = Result(shouldStorePictures)

                    _updatePictureConsentLiveData.value = Idle
                }
            }
            else -> {
                _updatePictureConsentLiveData.value = result.bypassNonSuccessfulStatus()
            }
        }
    }

    fun updateUnits(units: UnitSystem) = launchIfNotLoading(
        _updateUnitsLiveData
    ) {
        when (val status = userFlow.first()) {
            is Result -> {
                val user = UserV1Dto.builder().withUnitSystem(units).build()
                // The repository's LoadStatus is published unchanged, errors included.
                _updateUnitsLiveData.value = userRepository.updateUser(status.data.id, user)
            }

            else -> _updateUnitsLiveData.value = status.bypassNonSuccessfulStatus()
        }
    }

    fun updateUser(patchUser: UserV1Dto, hasEnteredBasicInfo: Boolean) =
        launchIfNotLoading(_updateUserLiveData) {
            when (val status = userFlow.first()) {
                is Result -> {
                    // patchUser and hasEnteredBasicInfo are passed to the repository unchanged,
                    // together with the id from the fetched user.
                    _updateUserLiveData.value =
                        userRepository.updateUser(status.data.id, patchUser, hasEnteredBasicInfo)
                }

                else -> _updateUserLiveData.value = status.bypassNonSuccessfulStatus()
            }
        }

    fun updateVitalConsent(consentGiven: Boolean, weightVital: WeightVitalV1Dto? = null) =
        launchIfNotLoading(_updateVitalConsentLiveData) {
            when (val result = userFlow.first()) {
                is Result -> {
                    val shouldStoreVitalData = result.data.storingPreferences.shouldStoreVitalData
                    // As with picture consent, a request is sent only when the value changes;
                    // otherwise the stored value is published as a Result.
                    if (consentGiven != shouldStoreVitalData) {
                        // weightVital may be null. It goes to the repository together with the
                        // consent flag.
                        val status = when (val newStatus = userRepository.updateVitalConsent(result.data.id, consentGiven, weightVital)) {
                            is Result -> {
                                // A missing storeVitalData in the response is reported as false.
                                Result(newStatus.data.storeVitalData ?: false)
                            }

                            else -> newStatus.copy()
                        }

                        _updateVitalConsentLiveData.value = status

                        // Resetting to Idle right after the result means a late observer sees
                        // Idle, not the last outcome.
                        _updateVitalConsentLiveData.value = Idle
                    } else {
                        _updateVitalConsentLiveData.value = Result(shouldStoreVitalData)

                        _updateVitalConsentLiveData.value = Idle
                    }
                }

                else -> {
                    _updateVitalConsentLiveData.value = result.bypassNonSuccessfulStatus()
                }
            }
        }

    /**
     * The flow is built once, on first access. Each first() call elsewhere collects it again and
     * takes only its first status, which is either a Result or a non-success status from
     * mapToLoadStatusResult and catchNetworkErrors.
     */
    private val userFlow: Flow<LoadStatus<User>> by lazy {
        userRepository.fetchUser().mapToLoadStatusResult().catchNetworkErrors()
    }
}
