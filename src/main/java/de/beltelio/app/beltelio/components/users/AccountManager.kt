/*
 * Keeps the signed-in user's profile and derives an account tier from it and from payment data
 * fetched from the web service. The user is serialized with Jackson into private shared
 * preferences and read back on construction, so a restart restores both the user and the tier.
 * setUser is the common write path: it either persists the user or wipes the preferences, and it
 * recomputes accountType. loadPaymentInformation makes blocking Retrofit calls for the purchase
 * flag and the account's subscriptions, and those results feed the later branches of
 * selectAccountType.
 */
package de.beltelio.app.beltelio.components.users

import android.content.Context
import android.content.SharedPreferences

import com.facebook.login.LoginManager
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.components.Goal
import de.beltelio.app.beltelio.components.provider.vitals.VitalDataProvider
import de.beltelio.app.beltelio.components.users.task.RefreshFitnessCheckAsyncTask
import de.beltelio.app.beltelio.components.users.task.RefreshUserAsyncTask
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.DefaultOptions
import de.beltelio.app.beltelio.util.StoreType
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper
import com.beltelio.data.common.ObjectMapperHelper

import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.common.SubscriptionStatus
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto
import beltelio.rest.dto.v1.settings.AccountV1Dto
import beltelio.rest.dto.v1.store.PurchaseAllowedV1Dto
import beltelio.rest.dto.v1.subscription.SubscriptionV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto

import java.io.IOException

import retrofit2.Call

class AccountManager {

    /**
     * Null while logged out; outside this class it changes only through setUser and the methods
     * that call it.
     */
    var user: UserV1Dto? = null
        private set

    var account: AccountV1Dto? = null

    var accountType: AccountType = AccountType.LOGGED_OUT

    private val prefs: SharedPreferences

    private val mapper: ObjectMapper

    /**
     * Server flag from the last purchase-allowed call. It is reset to false at the start of each
     * loadPaymentInformation, so an unsuccessful response or a null body leaves it false.
     */
    private var purchaseAllowed = false

    /**
     * Becomes true once an account response succeeds. Until then selectAccountType cannot choose
     * INACTIVE or PREMIUM_PAUSED. cleanup resets it.
     */
    private var accountAndPurchaseLoaded = false

    var subscriptionType: String? = null

    /**
     * Expiration of the first subscription, or 0 when no subscription was loaded.
     */
    var premiumExpirationDate: Long = 0

    var defaultOptions: DefaultOptions? = null

    var fitnessCheckProgram: FitnessCheckProgramV1Dto? = null

    var vitalDataProvider: VitalDataProvider? = null

    var hasEnteredBasicInfo = false

    /**
     * prefs and mapper must be assigned before restoreUser, which reads and parses through them.
     */
    init {
        this.prefs = App.context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        this.mapper = ObjectMapperHelper.newObjectMapper()
        this.accountType = AccountType.LOGGED_OUT
        restoreUser()
        createVitalDataProvider()
    }

    /**
     * Depends only on accountType, not on the server flag purchaseAllowed: FREEMIUM or GUEST gives
     * true, while INACTIVE, PREMIUM and PREMIUM_PAUSED give false.
     */
    val isPurchaseAllowed: Boolean
        get() = !isInactive && accountType != AccountType.PREMIUM_PAUSED && accountType != AccountType.PREMIUM

    val isLoggedIn: Boolean
        get() = accountType != AccountType.LOGGED_OUT

    val isFreemium: Boolean
        get() = accountType == AccountType.FREEMIUM

    val isInactive: Boolean
        get() = accountType == AccountType.INACTIVE

    val isPremiumPaused: Boolean
        get() = accountType == AccountType.PREMIUM_PAUSED

    // TODO: restructure functions and their usages to get rid of this
    val isFreemiumButHadSubscription: Boolean
        get() = isFreemiumOrGuest && subscriptionType != null

    val isFreemiumOrGuest: Boolean
        get() = isFreemium || isGuest

    val isGuest: Boolean
        get() = accountType == AccountType.GUEST

    fun isPremium(): Boolean {
        return this.accountType == AccountType.PREMIUM
    }

    fun usesCredentials(): Boolean {
        return isLoggedIn && "credentials" == getAuthRealm()
    }

    /**
     * Falls back to "credentials" when the OAuth manager has no realm, so usesCredentials is true
     * for a logged-in user without one.
     */
    fun getAuthRealm(): String {
        return if (ServiceLocator.oAuthManager.authRealm != null)
            ServiceLocator.oAuthManager.authRealm
        else
            "credentials"
    }

    /**
     * Does nothing when logged out. Otherwise it copies the current user through its builder,
     * keeping the other fields, and saves it with hasEnteredBasicInfo set to true.
     */
    fun setBasicInfo(firstName: String, lastName: String, dob: Long?, gender: Gender) {
        if (!isLoggedIn) {
            return
        }

        val currentUser = this.user
        val builder = currentUser?.newBuilder() ?: UserV1Dto.Builder()

        builder
                .withBirthDate(dob)
                .withGender(gender)
                .withFirstName(firstName)
                .withLastName(lastName)

        setUser(builder.build(), true)
    }

    /**
     * Logs out of the Facebook SDK and wipes the stored user. It also clears the loaded flag, so
     * after the next login the payment data must load again before INACTIVE can be chosen.
     */
    fun cleanup() {
        LoginManager.getInstance().logOut()
        clearUser()
        accountAndPurchaseLoaded = false
    }

    fun hasGoogleAccessToken(): Boolean {
        return ServiceLocator.oAuthManager.hasGoogleAccessToken()
    }

    /**
     * Keeps the current hasEnteredBasicInfo value instead of changing it.
     */
    fun updateUser(user: UserV1Dto?) {
        setUser(user, hasEnteredBasicInfo)
    }

    fun setUser(user: UserV1Dto?, hasEnteredBasicInfo: Boolean) {
        this.user = user
        // The provider is created only once; an existing instance is kept across user changes.
        createVitalDataProvider()

        if (user == null) {
            this.hasEnteredBasicInfo = false
            // clear() removes every key in the preferences file, including HAS_ENTERED_BASIC_INFO.
            prefs.edit()
                    .clear()
                    .apply()
            accountType = AccountType.LOGGED_OUT
        } else {
            this.hasEnteredBasicInfo = hasEnteredBasicInfo
            // The tier is recomputed before persisting. If serialization fails, the in-memory user
            // is already replaced but the stored copy keeps its old value.
            selectAccountType()
            try {
                prefs.edit()
                        .putString(USER_OBJECT, mapper.writeValueAsString(user))
                        .putBoolean(HAS_ENTERED_BASIC_INFO, hasEnteredBasicInfo)
                        .apply()
            } catch (ignore: JsonProcessingException) {
            }

        }
    }

    private fun createVitalDataProvider() {
        if (vitalDataProvider == null) {
            vitalDataProvider = VitalDataProvider.newInstance()
        }
    }

    /**
     * If parsing fails, user may already be null while accountType stays LOGGED_OUT from init.
     */
    private fun restoreUser() {
        user = null
        hasEnteredBasicInfo = false
        if (prefs.contains(USER_OBJECT)) {
            try {
                user = mapper.readValue(prefs.getString(USER_OBJECT, ""), UserV1Dto::class.java)
                hasEnteredBasicInfo = prefs.getBoolean(HAS_ENTERED_BASIC_INFO, false)
                selectAccountType()
            } catch (ignore: IOException) {
            }

        }
    }

    /**
     * Requires a non-zero user id and the flag set to true; a null user gives false.
     */
    fun storeVitalDataAllowed(): Boolean {
        val user = ServiceLocator.accountManager.user
        return (user?.id ?: 0L) != 0L && user?.storeVitalData == true
    }

    fun storePicturesAllowed(): Boolean {
        val user = ServiceLocator.accountManager.user
        return (user?.id ?: 0L) != 0L && user?.storePictures == true
    }

    fun clearUser() {
        setUser(null, false)
    }

    /**
     * Clears the previous payment values first, so fields from a failed call are not carried over
     * from a past load.
     */
    fun loadPaymentInformation() {
        purchaseAllowed = false
        premiumExpirationDate = 0
        subscriptionType = null

        val billingSitePurchaseAllowed: Boolean
        billingSitePurchaseAllowed = if (ServiceLocator.storeType === StoreType.AMAZON) {
            checkPurchaseAllowed(ServiceLocator.webService.amazonPurchaseAllowed())
        } else {
            checkPurchaseAllowed(ServiceLocator.webService.purchaseAllowed())
        }
        // Runs whether or not the purchase call succeeded.
        loadAccount()

        // select account type if at least billing site data was loaded
        if (billingSitePurchaseAllowed) {
            // If the purchase call threw, the previous accountType is kept.
            selectAccountType()
        }
    }

    /**
     * Returns true whenever the HTTP exchange completed, even with an error status; only an
     * IOException gives false. purchaseAllowed is updated only on a successful response.
     */
    private fun checkPurchaseAllowed(purchaseAllowedCall: Call<PurchaseAllowedV1Dto>): Boolean {
        try {
            val purchaseAllowedResponse = purchaseAllowedCall.execute()

            if (purchaseAllowedResponse.isSuccessful) {
                val body = purchaseAllowedResponse.body()
                purchaseAllowed = body != null && body.purchaseAllowed
            }

            // purchaseAllowed-call was done, even if the response was not successful
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }

    fun isSubscriptionPausedOrBlocked(): Boolean {
        return isSubscriptionPaused() || isInactive
    }

    fun isSubscriptionPaused(): Boolean {
        return accountType == AccountType.PREMIUM_PAUSED
    }

    /**
     * First entry of the account's subscriptions; null when the account or the list is missing or
     * the list is empty.
     */
    private val currentSubscription: SubscriptionV1Dto?
        get() {
            val account = this.account
            if (account != null) {
                val subscriptions = account.subscriptions
                if (subscriptions != null) {
                    return subscriptions.firstOrNull()
                }
            }
            return null
        }

    private fun loadAccount() {
        try {
            val response = ServiceLocator.webService.getAccount("pausingStatus,subscriptions")
                    .execute()

            if (response.isSuccessful) {
                // Set even if the body is null, which lets selectAccountType decide with no
                // subscription present.
                accountAndPurchaseLoaded = true
                account = response.body()

                // use info from first subscription
                val currentSubscription = currentSubscription
                // Without a subscription, premiumExpirationDate and subscriptionType keep their
                // reset values of 0 and null.
                if (currentSubscription != null) {
                    premiumExpirationDate = currentSubscription.expirationDate

                    subscriptionType = currentSubscription.productName
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Broadcast each time selectAccountType chooses PREMIUM_PAUSED or INACTIVE.
     */
    private fun accountAndPurchaseLoaded() {
        LocalBroadcastHelper.sendMessage(App.context, "SHOW_INACTIVE_ACTIVITY")
    }

    private fun hasAccountAndPurchaseLoaded(): Boolean {
        return accountAndPurchaseLoaded
    }

    /**
     * Uses the first stored plan goal and falls back to the goal from user settings.
     */
    fun getGoal(): Goal {
        val storedGoals = ServiceLocator.planManager.getPlansGoals()
        val goal = if (!storedGoals.isEmpty()) storedGoals[0] else ServiceLocator.userSettings.getCurrentGoal(user)
        return goal
    }

    /**
     * Uses the first plan level, then the user's training-preferences level, then 1.
     */
    fun getLevel(): Int {
        val levels = ServiceLocator.planManager.getPlansLevels()
        return if (!levels.isEmpty()) levels[0] else {
            val currentLevel: Int?
            currentLevel = if (user != null) {
                if (user!!.trainingPreferences != null) {
                    user!!.trainingPreferences!!.level
                } else null
            } else null
            // fall back to level 1
            currentLevel ?: 1
        }
    }

    /**
     * Adds a space only when both parts are non-empty. For example, "Ann" with no last name gives
     * "Ann", and an empty first name with "Lee" gives "Lee".
     */
    fun getFullName(): String {
        var fullName = getFirstName()
        val lastName = if (user != null && user!!.lastName != null) user!!.lastName else ""
        if (fullName.isNotEmpty() && lastName.isNotEmpty()) {
            fullName += " "
        }

        fullName += lastName

        return fullName
    }

    fun getFirstName(): String {
        return if (user != null && user!!.firstName != null) user!!.firstName else ""
    }

    /**
     * Checks run in a fixed order, and the first match wins. For example, a guest-suffixed
     * username is GUEST even if roles contain "USER", and a "USER" role is PREMIUM even when
     * purchaseAllowed is false.
     */
    private fun selectAccountType() {
        // if user is null --> just logged out
        if (user == null) {
            accountType = AccountType.LOGGED_OUT
            return
        }

        // only anonymous accounts get an accountType guest
        if (user?.username?.endsWith(ANONYMOUS_USERNAME_SUFFIX) == true) {
            accountType = AccountType.GUEST
            return
        }

        // if role "USER" --> definitely a premium
        if (user?.roles?.contains(PREMIUM_USER) == true) {
            accountType = AccountType.PREMIUM
            return
        }

        // only check if data was loaded at least once
        // purchaseAllowed = false --> do not allow to purchase --> user does not have premium

        if (!purchaseAllowed && hasAccountAndPurchaseLoaded()) {
            val currentSubscription = currentSubscription

            // PREMIUM_PAUSED requires the first subscription to have status N_PAUSED; any other
            // case, including no subscription, becomes INACTIVE.
            accountType = if (currentSubscription != null && currentSubscription.status == SubscriptionStatus.N_PAUSED) AccountType.PREMIUM_PAUSED else AccountType.INACTIVE
            accountAndPurchaseLoaded()
        } else {
            accountType = AccountType.FREEMIUM
        }
    }

    /**
     * Anything other than FEMALE, including a null user or a null gender, maps to MALE.
     */
    fun getGender(): Gender {
        return if (user?.gender == Gender.FEMALE) Gender.FEMALE else Gender.MALE
    }

    fun getOppositeGender(): Gender {
        return if (getGender() === Gender.FEMALE) Gender.MALE else Gender.FEMALE
    }

    /**
     * The refresh helpers start a task only for a logged-in account and return null otherwise.
     */
    companion object {

        private const val PREFS_FILE = "user_manager"
        private const val USER_OBJECT = "user"
        private const val HAS_ENTERED_BASIC_INFO = "HAS_ENTERED_BASIC_INFO"
        private const val PREMIUM_USER = "USER"
        const val ANONYMOUS_USERNAME_SUFFIX = "@gymondoanon"

        @JvmStatic
        fun refreshUser(): RefreshUserAsyncTask? {
            return if (ServiceLocator.accountManager.isLoggedIn) RefreshUserAsyncTask.run(null) else null
        }

        @JvmStatic
        fun refreshUser(callback: SimpleTypedCallback<UserV1Dto>): RefreshUserAsyncTask? {
            return if (ServiceLocator.accountManager.isLoggedIn) RefreshUserAsyncTask.run(callback) else null
        }

        @JvmStatic
        fun refreshFitnessCheck(callback: SimpleTypedCallback<FitnessCheckProgramV1Dto>?): RefreshFitnessCheckAsyncTask? {
            return if (ServiceLocator.accountManager.isLoggedIn) RefreshFitnessCheckAsyncTask.run(callback) else null
        }
    }
}
