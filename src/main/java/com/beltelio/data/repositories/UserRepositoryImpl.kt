/*
 * Serves the signed-in user's profile, account, consents and subscription state by combining REST
 * calls with three local stores: userAccountDao (the observable store), legacyUserAccountDao (a
 * disk cache) and accountManager. getUserAccount reads userAccountDao and refetches when the value
 * is missing or older than five seconds. The fetch writes the fresh account back into the stores
 * instead of returning it. updateUser and the other mutations go through the same write path,
 * setUserAccountDaoOnline then setUserAccountDao, which also refreshes vitalConsentFlow, the app
 * language and an inactive-activity broadcast. Construction seeds every store from the disk cache
 * before any caller reads it.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Account
import com.beltelio.common.models.AccountType
import com.beltelio.common.models.FeatureConfigs
import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.models.StoreType
import com.beltelio.common.models.Subscription
import com.beltelio.common.models.User
import com.beltelio.common.models.UserAccount
import com.beltelio.common.models.UserConfig
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toModel
import com.beltelio.common.transformers.toV1Dto
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.data.api.RestService
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.daos.LegacyUserAccountDao
import com.beltelio.data.daos.UserAccountDao
import com.beltelio.domain.repositories.UserSettingsRepository
import com.beltelio.logger.Logger
import com.beltelio.network.NetworkResult
import com.beltelio.network.extensions.getValueOrNull
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.roles.RoleProvider
import com.beltelio.network.services.UserService
import com.beltelio.network.services.VitalMeasurementService
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.LocalBroadcastHelper
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.features.locale.LanguageHelper
import beltelio.rest.dto.common.OnboardingStatus
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val restService: RestService,
    private val userAccountDao: UserAccountDao,
    private val accountManager: AccountManager,
    private val userSettingsRepository: UserSettingsRepository,
    private val storeType: StoreType,
    private val userService: UserService,
    private val vitalMeasurementService: VitalMeasurementService,
    private val legacyUserAccountDao: LegacyUserAccountDao,
    private val clock: Clock = Clock.System,
    private val roleProvider: RoleProvider,
) : UserRepository {
    /**
     * Starts false; it then follows storeVitalData each time setUserAccountDao writes an account,
     * and the consent update methods also set it.
     */
    internal val vitalConsentFlow = MutableStateFlow(false)

    init {
        // Runs inside the constructor, so the stores are either seeded from disk with dateCached
        // null or cleared before the first read.
        loadUserAccountFromDiskCache()
    }

    override suspend fun deleteAccountData(): Boolean {
        // If accountManager holds no user, this waits for the first account that getUserAccount
        // emits, and it rethrows that flow's error when there is no cached account to fall back
        // on.
        val userId = accountManager.user?.id ?: fetchUser().first().id
        return userService.scheduleDeletion(userId) is NetworkResult.Success
    }

    /**
     * requireNotNull and the !! throw at collection time when accountManager has no user or the
     * user has no id; a network failure is rethrown as its NetworkError.
     */
    override fun fetchFitnessProfile(): Flow<FitnessProfile> = flow {
        emit(
            when (val result = userService.getFitnessProfile(requireNotNull(accountManager.user).id!!)) {
                is NetworkResult.Success -> result.value.toModel()
                is NetworkResult.Failure -> throw result.networkError
            },
        )
    }

    override fun fetchUser(): Flow<User> = getUserAccount().map { it.user }

    /**
     * Trace for an empty store: null reaches fetchUserAccount, which on success writes a new
     * account stamped with clock.now() and yields Loading, so nothing is emitted yet. The fresh
     * account reaches collectors only if userAccountDao.get() emits again after that set. It then
     * passes the expiry check and is emitted as a Result.
     */
    override fun getUserAccount(): Flow<UserAccount> = userAccountDao.get()
        .map { userAccount ->
            if (userAccount == null || userAccount.hasCacheExpired()) {
                fetchUserAccount(userAccount)
            } else {
                UserAccountState.Result(userAccount)
            }
        }
        .transform { state ->
            when (state) {
                is UserAccountState.Result -> emit(state.userAccount)
                is UserAccountState.Error -> throw state.cause
                // Loading is swallowed so collectors never see an intermediate value while the
                // refreshed account is written to the store.
                UserAccountState.Loading -> Unit
            }
        }

    override suspend fun getUserConfig(): UserConfig =
        userService.getUserConfig().getValueOrThrow().toModel()

    override fun getVitalConsent(): Flow<Boolean> = vitalConsentFlow

    override suspend fun resetPassword(email: String): LoadStatus<Unit> = withContext(dispatcher) {
        // The action receives this coroutine scope and the repository, and runs on the injected
        // dispatcher.
        ResetPasswordAction(email, this@UserRepositoryImpl).invoke(this)
    }

    override suspend fun restoreAccountData(): Boolean {
        val userId = accountManager.user?.id ?: fetchUser().first().id
        return userService.revokeDeletion(userId) is NetworkResult.Success
    }

    override suspend fun resumeSubscription() {
        withContext(dispatcher) {
            // The account is reloaded only on success; a failure still reaches getValueOrThrow and
            // is thrown after also has run.
            userService.resumeSubscription()
                .also { if (it is NetworkResult.Success) reloadUserAccount() }
                .getValueOrThrow()
        }
    }

    override suspend fun setUserAsPremium() {
        // dateCached is reset to now, so the edited account counts as fresh for five seconds and
        // is not refetched straight away.
        userAccountDao.get().first()?.let {
            val newUser = it.user.copy(accessScope = User.AccessScope.Premium)
            userAccountDao.set(it.copy(user = newUser, dateCached = clock.now()))
        }
        // Adding ROLE_SUBSCRIPTION to the disk copy makes getAccessScope report Premium when the
        // account is next restored from disk.
        legacyUserAccountDao.getUser()?.let { user ->
            legacyUserAccountDao.setUser(
                user
                    .newBuilder()
                    .withRoles(user.roles + "ROLE_SUBSCRIPTION")
                    .build()!!
            )
        }
    }

    override suspend fun updateDataConsent(consentGiven: Boolean): LoadStatus<UserV1Dto> =
        withContext(dispatcher) {
            val userId = requireNotNull(accountManager.user).id
            updateUser(userId, UserV1Dto.builder().withStoreVitalData(consentGiven).build()).also {
                // The flow changes only when the patch and the account rebuild both succeed; on
                // Error it keeps its old value.
                if (it is LoadStatus.Result) vitalConsentFlow.value = consentGiven
            }
        }

    override suspend fun updateLanguage(languageEnum: LanguageEnum) {
        val user = fetchUser().first()
        val status = updateUser(
            user.id,
            UserV1Dto.builder().withLocale(languageEnum.localeString).build(),
        )
        // Only an Error status is turned into an exception; any other status returns normally.
        if (status is LoadStatus.Error) throw NetworkError(status.error.message)
    }

    override suspend fun updateNewsletter(
        userId: Long,
        hasNewsletter: Boolean,
    ): Result<Pair<UserV1Dto, Boolean>> = withContext(dispatcher) {
        updateNewsletterStatus(userId, hasNewsletter)
    }

    @Deprecated(
        message = "Use updateVitalConsent() with VitalMeasurement.Weight",
        replaceWith = ReplaceWith("updateVitalConsent()"),
    )
    override suspend fun updateVitalConsent(
        userId: Long,
        consentGiven: Boolean,
        weightVital: WeightVitalV1Dto?,
    ): LoadStatus<UserV1Dto> = withContext(dispatcher) {
        // Sends only the storeVitalData flag and returns the resulting status.
        updateUser(
            userId = userId,
            patchUser = UserV1Dto.builder().withStoreVitalData(consentGiven).build(),
        )
    }

    override suspend fun updateVitalConsent(
        consentGiven: Boolean,
        weightVital: VitalMeasurement.Weight?,
    ) {
        withContext(dispatcher) {
            val userId = requireNotNull(accountManager.user).id!!
            val status = updateUser(userId, UserV1Dto.builder().withStoreVitalData(consentGiven).build())
            // Error and Unauthorised are thrown, so the weight upload and the flow update below
            // run only after a status that is neither.
            when (status) {
                is LoadStatus.Error -> throw NetworkError(status.error.message)
                is LoadStatus.Unauthorised -> throw Unauthorised()
                else -> Unit
            }
            // The weight measurement is created only when consent is granted, a weight was given
            // and the patch returned Result.
            if (consentGiven && weightVital != null && status is LoadStatus.Result) {
                vitalMeasurementService.create(weightVital.toDto())
            }
            vitalConsentFlow.value = consentGiven
        }
    }

    @Throws(NetworkError::class)
    override suspend fun updateProfilePicture(imageByteArray: ByteArray) {
        // Sends the bytes as a multipart form part named "upload" with the file name "upload.png";
        // a Failure result is thrown as its NetworkError, and success returns nothing.
        userService.updateProfilePicture(
            MultipartBody.Part.createFormData(
                "upload",
                "upload.png",
                imageByteArray.toRequestBody("application/octet-stream".toMediaTypeOrNull()),
            ),
        ).takeIf { it is NetworkResult.Failure }?.let { throw (it as NetworkResult.Failure).networkError }
    }

    override suspend fun updateUser(
        userId: Long,
        patchUser: UserV1Dto,
        hasEnteredBasicInfo: Boolean?,
    ): LoadStatus<UserV1Dto> = withContext(dispatcher) {
        // Any throwable becomes LoadStatus.Error, including failures while rebuilding the account
        // in setUserAccountDaoOnline after the server has already accepted the patch.
        return@withContext try {
            val user = restService.updateUser(userId, patchUser).getValueOrThrow()
            // The provider's roles are merged in before caching, so locally known roles survive a
            // server response that omits them.
            val userWithRoles = copyUserWithNewRoles(user, roleProvider.getRoles())
            setUserAccountDaoOnline(userWithRoles)
            LoadStatus.Result(userWithRoles)
        } catch (throwable: Throwable) {
            Logger.e(throwable, "User updating failed")
            LoadStatus.Error(throwable.toErrorDto())
        }
    }

    private fun copyUserWithNewRoles(
        user: UserV1Dto,
        roles: Set<String>,
    ) = user.newBuilder().withRoles(roles + (user.roles ?: emptySet())).build()

    private suspend fun fetchUserAccount(
        expiredUserAccount: UserAccount?,
    ): UserAccountState {
        // On success the fresh account is written through setUserAccountDaoOnline and Loading is
        // returned, because callers receive the data from the store rather than from this return
        // value. Exceptions thrown while building that account are not caught here.
        return when (val user = userService.getUser()) {
            is NetworkResult.Success -> {
                setUserAccountDaoOnline(
                    user = copyUserWithNewRoles(user.value.toV1Dto(), roleProvider.getRoles()),
                )
                UserAccountState.Loading
            }

            is NetworkResult.Failure -> {
                // A failed request falls back to the expired account when there is one; only a
                // missing account yields Error.
                expiredUserAccount?.let { UserAccountState.Result(it) }
                    ?: UserAccountState.Error(user.networkError)
            }
        }
    }

    @Deprecated(
        message = "Obsolete",
    )
    /**
     * Order matters: a user holding ROLE_SUBSCRIPTION counts as Premium even if the first
     * subscription is Paused.
     */
    private fun getAccessScope(user: UserV1Dto, account: Account) = when {
        user.isPremium() -> User.AccessScope.Premium
        account.isPaused() -> User.AccessScope.PremiumPaused
        else -> User.AccessScope.Freemium()
    }

    private fun UserAccount.hasCacheExpired(): Boolean {
        val dateCached = dateCached
        // With a five second window, an account cached at 10s is fresh at 14s and expired at 15s,
        // because the check uses >=. A null dateCached, which every account restored from disk
        // has, always counts as expired.
        return dateCached == null || clock.now() - dateCached >= cacheDuration
    }

    /**
     * False when the response is unsuccessful, has no body, or reports any status other than
     * FINISHED.
     */
    private suspend fun isOnboardingFinished() =
        restService.getUserOnboardingStatus()
            .takeIf { it.isSuccessful }
            ?.body()
            ?.status == OnboardingStatus.FINISHED

    /**
     * Only the first subscription is checked; an empty list gives false.
     */
    private fun Account.isPaused() = subscriptions.firstOrNull()?.let {
        it.status == Subscription.Status.Paused
    } ?: false

    @Deprecated(
        message = "Obsolete",
        replaceWith = ReplaceWith("roles and content roles"),
    )
    private fun UserV1Dto.isPremium() = roles.contains("ROLE_SUBSCRIPTION")

    private fun loadUserAccountFromDiskCache() {
        legacyUserAccountDao.let { userAccountStore ->
            val user = userAccountStore.getUser()
            val account = userAccountStore.getAccount()
            val featureConfigs = userAccountStore.getFeatureConfigs()
            // All three parts must be present. Otherwise the stores are cleared, leaving
            // userAccountDao null so that the next getUserAccount fetches from the network.
            if (user != null && account != null && featureConfigs != null) {
                saveUserAccountToAccountManager(
                    user = user,
                    hasEnteredBasicInfo = userAccountStore.getHasEnteredBasicInfo(),
                    account = account,
                    accountType = userAccountStore.getAccountType(),
                )
                // Offline values get dateCached null, so the first getUserAccount read refetches
                // them.
                setUserAccountDaoOffline(
                    user,
                    account,
                    featureConfigs,
                    userAccountStore.getHasEnteredBasicInfo(),
                    userAccountStore.isEligibleForTrial(),
                )
            } else {
                accountManager.cleanup()
                userAccountDao.set(null)
            }
        }
    }

    private fun saveUserAccountToAccountManager(
        user: UserV1Dto,
        hasEnteredBasicInfo: Boolean,
        account: Account,
        accountType: AccountType,
    ) {
        accountManager.setData(
            user = user,
            hasEnteredBasicInfo = hasEnteredBasicInfo,
            account = account,
            accountType = accountType,
        )
    }

    private fun saveUserAccountToDiskCache(
        user: UserV1Dto,
        hasEnteredBasicInfo: Boolean,
        account: Account,
        accountType: AccountType,
        isEligibleForTrial: Boolean,
        featureConfigs: FeatureConfigs,
    ) {
        legacyUserAccountDao.apply {
            // Writes each part to the disk cache, which loadUserAccountFromDiskCache reads back at
            // the next construction.
            setUser(user)
            setHasEnteredBasicInfo(hasEnteredBasicInfo)
            setAccount(account)
            setAccountType(accountType)
            setEligibleForTrial(isEligibleForTrial)
            setFeatureConfigs(featureConfigs)
        }
    }

    private fun setUserAccountDao(
        user: UserV1Dto,
        hasEnteredBasicInfo: Boolean,
        account: Account,
        accessScope: User.AccessScope,
        isEligibleForTrial: Boolean,
        featureConfigs: FeatureConfigs,
        dateCached: Instant?,
    ) {
        saveUserAccountToAccountManager(
            user = user,
            hasEnteredBasicInfo = hasEnteredBasicInfo,
            account = account,
            accountType = accessScope.toAccountType(),
        )
        // tryEmit on a MutableStateFlow always succeeds; a missing storeVitalData counts as no
        // consent.
        vitalConsentFlow.tryEmit(user.storeVitalData ?: false)
        // These app-wide side effects run on every account write, including the one made during
        // construction.
        LanguageHelper.setApplicationLanguage(App.context)
        LocalBroadcastHelper.sendMessage(
            App.context,
            "SHOW_INACTIVE_ACTIVITY",
        )
        // The setUserAccountDao path stores onboarding completion from hasEnteredBasicInfo, and
        // whether an account is treated as fresh is decided by dateCached.
        userAccountDao.set(
            UserAccount(
                user = user.toModel(
                    accessScope = accessScope,
                    isOnboardingFinished = hasEnteredBasicInfo,
                    isEligibleForTrial = isEligibleForTrial,
                ),
                account = account,
                featureConfigs = featureConfigs,
                dateCached = dateCached,
            ),
        )
    }

    private fun setUserAccountDaoOffline(
        user: UserV1Dto,
        account: Account,
        featureConfigs: FeatureConfigs,
        hasEnteredBasicInfo: Boolean,
        isEligibleForTrial: Boolean,
    ) {
        setUserAccountDao(
            user = user,
            hasEnteredBasicInfo = hasEnteredBasicInfo,
            account = account,
            accessScope = getAccessScope(user, account),
            isEligibleForTrial = isEligibleForTrial,
            featureConfigs = featureConfigs,
            dateCached = null,
        )
    }

    private suspend fun setUserAccountDaoOnline(user: UserV1Dto) {
        // On failure the single subscription held by accountManager stands in, with zero pausing
        // days left. When there is none, the error is thrown before anything is written.
        val account = when (val userAccount = userService.getUserAccount("pausingStatus,subscriptions")) {
            is NetworkResult.Success -> {
                userAccount.value.toModel()
            }

            is NetworkResult.Failure -> {
                accountManager.subscription?.let {
                    Logger.e(userAccount.networkError, "Error loading User Account")
                    Account(
                        subscriptions = listOf(it),
                        numberOfPausingDaysRemaining = 0,
                    )
                } ?: throw userAccount.networkError
            }
        }
        val accessScope = getAccessScope(
            user = user,
            account = account,
        )
        // PremiumPaused skips the onboarding request and counts as having entered basic info; the
        // other scopes ask the server.
        val hasEnteredBasicInfo = if (accessScope is User.AccessScope.Premium ||
            accessScope is User.AccessScope.Freemium
        ) {
            isOnboardingFinished()
        } else {
            true
        }
        // Trial eligibility is queried only for Freemium, on the endpoint that matches the store
        // type; a failed query counts as not eligible.
        val isEligibleForTrial = if (accessScope is User.AccessScope.Freemium) {
            when (storeType) {
                StoreType.AMAZON -> userService.isTrialEligibleForAmazon()
                    .getValueOrNull()?.isEligible ?: false

                else -> userService.isTrialEligibleForGoogle()
                    .getValueOrNull()?.isEligible ?: false
            }
        } else {
            false
        }
        val accountType = accessScope.toAccountType()
        // Throws on failure, and it runs before both writes, so the stores keep their previous
        // values.
        val featureConfigs = userService.getFeatureConfigs().getValueOrThrow().toModel()

        // The disk cache is written first, then accountManager and userAccountDao, stamped with
        // the current time so that getUserAccount treats the result as fresh.
        saveUserAccountToDiskCache(
            user = user,
            hasEnteredBasicInfo = hasEnteredBasicInfo,
            account = account,
            accountType = accountType,
            isEligibleForTrial = isEligibleForTrial,
            featureConfigs = featureConfigs,
        )
        setUserAccountDao(
            user = user,
            hasEnteredBasicInfo = hasEnteredBasicInfo,
            account = account,
            accessScope = accessScope,
            isEligibleForTrial = isEligibleForTrial,
            featureConfigs = featureConfigs,
            dateCached = clock.now(),
        )
    }

    private fun User.AccessScope.toAccountType(): AccountType {
        return when (this) {
            is User.AccessScope.Freemium -> AccountType.FREEMIUM
            is User.AccessScope.Premium -> AccountType.PREMIUM
            is User.AccessScope.PremiumPaused -> AccountType.PREMIUM_PAUSED
        }
    }

    /**
     * Clears all three stores; userAccountDao becomes null, so the next getUserAccount fetches
     * again.
     */
    override fun cleanUp() {
        accountManager.cleanup()
        legacyUserAccountDao.clear()
        userAccountDao.set(null)
    }

    override suspend fun reloadUserAccount() {
        try {
            // The returned state is discarded because a successful fetch already updated the
            // stores; a failed fetch leaves them unchanged.
            fetchUserAccount(null)
        } catch (e: Throwable) {
            // failures while reloading are ignored
        }
    }

    override suspend fun createOnboardingWithOnboardingConfig(
        onboarding: OnboardingV1Dto,
    ): LoadStatus<Unit> = withContext(dispatcher) {
        try {
            // On success the after-onboarding flag is set and the account reloaded; reload
            // failures are ignored, so the Result is still returned.
            val loadStatus = restService.createOnboarding(onboarding).asLoadStatus()

            if (loadStatus is LoadStatus.Result) {
                userSettingsRepository.setAfterOnboardingFlag(true)
                reloadUserAccount()
            }

            loadStatus
        } catch (t: Throwable) {
            Logger.e(t, "Onboarding creating failed")
            LoadStatus.Error(t.toErrorDto())
        }
    }

    private companion object {
        /**
         * The window used by hasCacheExpired before a stored account is refetched.
         */
        val cacheDuration = 5.seconds
    }

    /**
     * Carries fetch outcomes inside getUserAccount: Result is emitted, Error is thrown, and
     * Loading marks a value that will arrive through the store.
     */
    sealed interface UserAccountState {

        data class Result(val userAccount: UserAccount) : UserAccountState

        data class Error(val cause: Throwable) : UserAccountState

        data object Loading : UserAccountState
    }
}
