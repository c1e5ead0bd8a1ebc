/*
 * Drives the account settings screen by merging the user, language, reminder, fitness tracking
 * permissions and banner info into one `Loaded` state, and by applying the user's edits to
 * language, newsletter, picture and vital consent and units. `init` starts two coroutines: one
 * stores the first user in `userStateFlow`, and one collects the combined flow into `stateFlow`.
 * Most edits go through `launchIfNotLoading`, which holds `stateFlow` at `Loading` while the edit
 * runs. When an edit changes the user or language flows, the combined flow emits a new `Loaded`
 * state. One-off results go to the UI through the rendezvous `events` channel.
 */
package com.beltelio.presentation.features.settings

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.models.UnitSystem
import com.beltelio.common.models.User
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.product.GetActiveTrialUseCase
import com.beltelio.common.usecases.product.GetPromotionUseCase
import com.beltelio.common.usecases.push.DisablePushNotificationsUseCase
import com.beltelio.common.usecases.push.EnablePushNotificationsUseCase
import com.beltelio.common.usecases.reminder.GetReminderUseCase
import com.beltelio.common.usecases.system.GetLocaleUseCase
import com.beltelio.common.usecases.user.GetFitnessProfileWithNewEndedPlanCountUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.user.SetMobileDataUsageUseCase
import com.beltelio.common.usecases.user.UpdateLanguageUseCase
import com.beltelio.common.utils.isSundayFirst
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.resetLanguageDependentVariables
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.features.banner.createPromotionBannerInfo
import com.beltelio.presentation.features.banner.createTrialBannerInfo
import com.beltelio.presentation.features.reminder.toPresentation
import com.beltelio.presentation.features.tracking.Tracking
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AccountViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getUserUseCase: GetUserUseCase,
    private val getLocale: GetLocaleUseCase,
    private val tracking: Tracking,
    private val userRepository: UserRepository,
    private val setMobileDataUsageUseCase: SetMobileDataUsageUseCase,
    private val enablePushNotifications: EnablePushNotificationsUseCase,
    private val disablePushNotifications: DisablePushNotificationsUseCase,
    private val loadFilters: GetFiltersUseCase,
    private val fitnessTrackingRepository: FitnessTrackingRepository,
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val getPromotionUseCase: GetPromotionUseCase,
    private val getActiveTrialUseCase: GetActiveTrialUseCase,
    private val getReminderUseCase: GetReminderUseCase,
    private val getFitnessProfileWithNewEndedPlanCountUseCase: GetFitnessProfileWithNewEndedPlanCountUseCase,
    private val updateLanguageUseCase: UpdateLanguageUseCase,
) : AccountViewModel() {
    /**
     * Starts as null. The combined settings flow filters out nulls, so no `Loaded` state exists
     * until `refreshUser` has stored a user.
     */
    private val userStateFlow = MutableStateFlow<User?>(null)

    /**
     * Changes only after `updateLanguageUseCase` succeeds. Each new value makes the combined flow
     * rebuild the screen data.
     */
    private val languageStateFlow = MutableStateFlow(LanguageEnum.getCurrent())

    /**
     * Read once and then cached for the life of the view model. `requireNotNull` throws if no user
     * is loaded yet. The update methods that read it only run once a `Loaded` state exists, and
     * that state needs a non-null user.
     */
    private val userId by lazy { requireNotNull(userStateFlow.value?.id) }
    /**
     * `send` suspends until a collector takes the event. `receiveAsFlow` hands each event to just
     * one collector.
     */
    private val _events = Channel<AccountViewModelEvent>(Channel.RENDEZVOUS)
    override val events = _events.receiveAsFlow()

    /**
     * Starting at `Loading` makes `launchIfNotLoading` drop every edit until the first `Loaded`
     * emission.
     */
    override val stateFlow = MutableStateFlow<AccountViewModelState>(AccountViewModelState.Loading)

    /**
     * These two coroutines may finish in either order. The combined flow waits for the user
     * through `filterNotNull`, so it never sees the initial null.
     */
    init {
        refreshUser()
        loadSettingsData()
    }

    /**
     * Emits once. A trial banner takes precedence over a promotion banner. A failed promotion
     * lookup is logged and treated as no promotion, but a failure in `fetchUser` or
     * `getActiveTrialUseCase` is not caught here and ends the combined flow.
     * `getActiveTrialUseCase` is only called when the user is eligible for a trial.
     */
    private fun fetchBannerInfo(config: RemoteConfigValues) = flow {
        val user = userRepository.fetchUser().first()
        val promoType = try {
            getPromotionUseCase().first()
        } catch (throwable: Throwable) {
            Logger.e(throwable, "Promotion loading failed")
            null
        }
        val activeTrial = user.isEligibleForTrial && getActiveTrialUseCase()
        // For example, an eligible user with an active trial and an available promotion gets the
        // trial banner. An ineligible user with a promotion gets the promotion banner. With
        // neither, the banner is null.
        val bannerInfo = when {
            activeTrial -> createTrialBannerInfo(Text(config.goPremiumCTABanner))
            promoType != null -> createPromotionBannerInfo(promoType)
            else -> null
        }
        emit(bannerInfo)
    }

    /**
     * A null permission value counts as disabled. The two feature flags come from the config
     * passed in, which `loadSettingsData` reads once, so they stay fixed for this collection.
     */
    private fun fetchTrackingPermissions(config: RemoteConfigValues): Flow<FitnessTrackingPermissions> {
        return fitnessTrackingRepository.isPermissionEnabled().map {
            FitnessTrackingPermissions(
                isPermissionEnabled = it ?: false,
                isGoogleFitEnabled = config.featureFlags.isGoogleFitEnabled,
                isGoogleFitEnabledOnlyForGrantedUsers = config.featureFlags.isGoogleFitEnabledOnlyForGrantedUsers
            )
        }
    }

    /**
     * Reached only after the language update succeeded. It resets language-dependent injected
     * objects, tells tracking about the new locale, then sends the event to the UI.
     */
    private fun languageChanged(language: LanguageEnum) {
        App.instance.injection.resetLanguageDependentVariables()
        tracking.changeLanguage(language.localeString)
        sendEvent(AccountViewModelEvent.LanguageChanged(language))
    }

    private fun launchIfNotLoading(block: suspend CoroutineScope.() -> Unit) {
        // Calls made while the state is Loading are dropped, not queued. The state starts as
        // Loading, so no update runs until the combined settings flow has emitted once. Setting
        // Loading here blocks further updates until the next Loaded emission, or until the block
        // ends, when a state still Loading is put back to the previous one.
        if (stateFlow.value != AccountViewModelState.Loading) {
            val previousState = stateFlow.value
            stateFlow.value = AccountViewModelState.Loading
            viewModelScope.launch(dispatcher) {
                try {
                    block()
                } catch (e: Throwable) {
                    Logger.e(e, "Account operation failed")
                    // Replacing `Loading` with `NetworkError` makes the `compareAndSet` below
                    // fail, so the error stays until the next `Loaded` emission. The message may
                    // be null.
                    stateFlow.value = AccountViewModelState.NetworkError((e.message))
                }
                // If the block changed the user or language flow, the combined flow has usually
                // already set `Loaded`, and this does nothing. If nothing changed, `StateFlow`
                // does not emit an equal value, so the previous state is put back here.
                stateFlow.compareAndSet(AccountViewModelState.Loading, previousState)
            }
        }
    }

    /**
     * The fitness profile and remote config are read once per view model. A failed profile load is
     * logged and shown as null. A failing config read ends this coroutine before collection,
     * leaving the state at `Loading`.
     */
    private fun loadSettingsData() {
        viewModelScope.launch(dispatcher) {
            val fitnessProfile = try {
                getFitnessProfileWithNewEndedPlanCountUseCase.invoke().first()
            } catch (ignore: Throwable) {
                Logger.e(ignore, "Can't load fitness profile")
                null
            }
            val config = getRemoteConfigValues().first()
            // Emits nothing until all five sources have emitted. Because the banner flow emits
            // once, its value stays fixed. Each later user, language, reminder or permission
            // emission rebuilds the data, re-reading the locale and connectivity at that moment.
            combine(
                userStateFlow.filterNotNull(),
                languageStateFlow,
                getReminderUseCase(),
                fetchTrackingPermissions(config),
                fetchBannerInfo(config),
                { user, languageEnum, reminder, trackingPermissions, bannerInfo ->
                    val locale = getLocale()
                    AccountViewModelData(
                        user = user,
                        languageEnum = languageEnum,
                        bannerInfo = bannerInfo,
                        fitnessTrackingPermissions = trackingPermissions,
                        isOffline = !hasAnyConnection(),
                        fitnessProfile = fitnessProfile,
                        reminder = reminder?.toPresentation(locale),
                        isSundayFirst = isSundayFirst(locale),
                        isNewsfeedEnabled = config.isInboxEnabled
                    )
                }
            ).collect {
                // Every emission overwrites the current state, whether it is `Loading` set by
                // `launchIfNotLoading` or a `NetworkError`.
                stateFlow.value = AccountViewModelState.Loaded(it)
            }
        }
    }

    /**
     * Any status other than `Result` passes null to `transform`. `onSuccess` runs only when
     * `transform` returns non-null. For example, a `Result` whose returned user has a null unit
     * system skips `onSuccess` and leaves the local user unchanged.
     */
    private fun <T : Any, R> LoadStatus<T>.map(
        transform: (T?) -> R?,
        onSuccess: (R) -> Unit
    ) {
        val data = if (this is LoadStatus.Result) this.data else null
        transform(data)?.let { onSuccess(it) }
    }

    /**
     * Takes only the first value from `getUserUseCase`. Later local changes come from the update
     * methods writing into `userStateFlow`.
     */
    private fun refreshUser() {
        viewModelScope.launch(dispatcher) {
            userStateFlow.value = getUserUseCase().first()
        }
    }

    /**
     * Each event gets its own coroutine so callers never suspend on the rendezvous channel while
     * no one is collecting.
     */
    private fun sendEvent(event: AccountViewModelEvent) {
        viewModelScope.launch(dispatcher) { _events.send(event) }
    }

    /**
     * Called only with the unit system the server returned, after the local user already holds it.
     */
    private fun unitsChanged(units: UnitSystem) {
        tracking.changeMeasurement(units.toString())
        sendEvent(AccountViewModelEvent.UnitsChanged)
    }

    /**
     * This and the next two toggles skip `launchIfNotLoading`. They run even while `Loading`,
     * never touch `stateFlow`, and do not catch failures themselves.
     */
    override fun disableNotifications() {
        viewModelScope.launch(dispatcher) {
            disablePushNotifications()
        }
    }

    override fun enableNotifications() {
        viewModelScope.launch(dispatcher) {
            enablePushNotifications()
        }
    }

    override fun setMobileDataUsage(isEnabled: Boolean) {
        viewModelScope.launch(dispatcher) {
            setMobileDataUsageUseCase(isEnabled)
        }
    }

    override fun updateLanguage(languageEnum: LanguageEnum) {
        launchIfNotLoading {
            // `runCatching` swallows a failed update, so the language and state stay unchanged and
            // no `NetworkError` is shown for it.
            runCatching {
                updateLanguageUseCase(languageEnum)
            }.onSuccess {
                languageStateFlow.value = languageEnum
                languageChanged(languageEnum)
            }
            // Filters are reloaded whether or not the language update succeeded, and a reload
            // failure is swallowed too.
            runCatching { loadFilters(reload = true).first() }
        }
    }

    override fun updateNewsletter(hasNewsletter: Boolean) {
        launchIfNotLoading {
            val status = userRepository.updateNewsletter(userId, hasNewsletter)
            // A failed status changes nothing locally, and `launchIfNotLoading` then restores the
            // previous state.
            if (status.isSuccess) {
                val data = status.getOrThrow()
                var currentValue = userStateFlow.value
                // Retries until the copy is written over an unchanged value, so a user written by
                // another coroutine in between is not overwritten with stale fields. A null user
                // stays null.
                while (!userStateFlow.compareAndSet(
                        currentValue,
                        currentValue?.copy(hasNewsletter = hasNewsletter)
                    )
                ) {
                    currentValue = userStateFlow.value
                }
                // The notification event is sent only when the returned user's newsletter flag is
                // explicitly false and the second value of the pair is true.
                if (data.first.newsletter == false && data.second) {
                    sendEvent(AccountViewModelEvent.ShowNewsletterNotification)
                }
            }
        }
    }

    override fun updatePictureConsent(consentGiven: Boolean) {
        launchIfNotLoading {
            // Reads a fresh user from the repository rather than `userStateFlow`. The patch also
            // uses this user's id instead of the cached `userId`.
            val newSettings = userRepository.fetchUser().first()
            val currentPictureConsent = newSettings.storingPreferences.shouldStorePictures
            // A request is sent only when the wanted consent differs from the repository value.
            // The local user is then updated with the value the server returned, not the one
            // requested.
            if (consentGiven != currentPictureConsent) {
                userRepository.updateUser(
                    userId = newSettings.id,
                    patchUser = UserV1Dto.builder().withStorePictures(consentGiven).build()
                ).map(
                    transform = { it?.storePictures },
                    onSuccess = { storePictures ->
                        var currentValue = userStateFlow.value
                        while (!userStateFlow.compareAndSet(
                                currentValue,
                                currentValue?.copy(
                                    storingPreferences = currentValue.storingPreferences.copy(
                                        shouldStorePictures = storePictures
                                    )
                                )
                            )
                        ) {
                            currentValue = userStateFlow.value
                        }
                    }
                )
            } else {
                // No request is needed here. The local user is just brought in line with the
                // repository value, which also drives a new `Loaded` emission if they differed.
                var currentValue = userStateFlow.value
                while (!userStateFlow.compareAndSet(
                        currentValue,
                        currentValue?.copy(
                            storingPreferences = currentValue.storingPreferences.copy(
                                shouldStorePictures = currentPictureConsent
                            )
                        )
                    )
                ) {
                    currentValue = userStateFlow.value
                }
            }
        }
    }

    override fun updateUnits(units: UnitSystem) {
        launchIfNotLoading {
            // The patch carries only the unit system. The local user, tracking and the
            // `UnitsChanged` event all use the server's returned unit system, and a missing value
            // skips all three.
            val dto = UserV1Dto.builder().withUnitSystem(units.toDto()).build()
            userRepository.updateUser(userId, dto).map(
                transform = { it?.unitSystem },
                onSuccess = { unitSystem ->
                    var currentValue = userStateFlow.value
                    while (!userStateFlow.compareAndSet(
                            currentValue,
                            currentValue?.copy(unitSystem = unitSystem.toModel())
                        )
                    ) {
                        currentValue = userStateFlow.value
                    }
                    unitsChanged(unitSystem.toModel())
                }
            )
        }
    }

    /**
     * Follows the same steps as picture consent. `weightVital` is passed to the repository
     * unchanged and may be null.
     */
    override fun updateVitalConsent(
        consentGiven: Boolean,
        weightVital: WeightVitalV1Dto?
    ) {
        launchIfNotLoading {
            val newSettings = userRepository.fetchUser().first()
            val currentVitalConsent = newSettings.storingPreferences.shouldStoreVitalData
            // A vital consent request goes out only on a real change. A null `storeVitalData` in
            // the response leaves the local user unchanged.
            if (consentGiven != currentVitalConsent) {
                userRepository.updateVitalConsent(
                    userId = newSettings.id,
                    consentGiven = consentGiven,
                    weightVital = weightVital
                ).map(
                    transform = { it?.storeVitalData },
                    onSuccess = { storeVitalData ->
                        var currentValue = userStateFlow.value
                        while (!userStateFlow.compareAndSet(
                                currentValue,
                                currentValue?.copy(
                                    storingPreferences = currentValue.storingPreferences.copy(
                                        shouldStoreVitalData = storeVitalData
                                    )
                                )
                            )
                        ) {
                            currentValue = userStateFlow.value
                        }
                    }
                )
            } else {
                // With no change requested, the local user just takes the repository's current
                // vital consent value.
                var currentValue = userStateFlow.value
                while (!userStateFlow.compareAndSet(
                        currentValue,
                        currentValue?.copy(
                            storingPreferences = currentValue.storingPreferences.copy(
                                shouldStoreVitalData = currentVitalConsent
                            )
                        )
                    )
                ) {
                    currentValue = userStateFlow.value
                }
            }
        }
    }
}
