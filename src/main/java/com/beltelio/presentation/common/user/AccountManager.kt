/*
 * Keeps the current user, account and account type in memory and answers status questions from
 * them. setData replaces all four at once, updateUser swaps only the user, and cleanup returns
 * everything to a logged-out state and also logs out of the Facebook SDK. Each derived property
 * reads the stored fields when it is called, so results change as soon as one of these methods
 * runs. With no user, fallbacks apply, such as the default goal, level 1 and an empty name.
 */
package com.beltelio.presentation.common.user

import com.beltelio.common.models.Account
import com.beltelio.common.models.AccountType
import com.beltelio.common.models.Subscription
import com.beltelio.data.entities.DefaultUserVitalValues
import com.beltelio.data.entities.Goal
import com.facebook.login.LoginManager
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto
import beltelio.rest.dto.v1.subscription.SubscriptionV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto

/**
 * Holds the signed-in user and account in memory, as the user repository last loaded them.
 */
class AccountManager {

    var user: UserV1Dto? = null
        private set

    var hasEnteredBasicInfo = false
        private set

    var account: Account? = null
        private set

    var accountType: AccountType = AccountType.LOGGED_OUT
        private set

    /**
     * Publicly settable and not touched by setData, so it survives a data refresh and is cleared
     * only by cleanup.
     */
    var fitnessCheckProgram: FitnessCheckProgramV1Dto? = null

    /**
     * The first subscription of the account.
     */
    val currentSubscription: Subscription?
        get() = account?.subscriptions?.firstOrNull()

    val subscription: Subscription?
        get() = currentSubscription

    /**
     * Purchase is blocked only for PREMIUM and PREMIUM_PAUSED; any other type, LOGGED_OUT
     * included, allows it.
     */
    val isPurchaseAllowed: Boolean
        get() = accountType != AccountType.PREMIUM && accountType != AccountType.PREMIUM_PAUSED

    val isSubscriptionPaused: Boolean
        get() = accountType == AccountType.PREMIUM_PAUSED

    /**
     * Anything other than FEMALE, including no user, counts as MALE.
     */
    val gender: Gender
        get() = if (user?.gender == Gender.FEMALE) Gender.FEMALE else Gender.MALE

    /**
     * Falls back to the default goal when the user, its training preferences or the goal id is
     * missing.
     */
    val goal: Goal
        get() = user?.trainingPreferences?.goalId?.let { Goal.getGoalById(it) } ?: Goal.getDefaultGoal()

    val level: Int
        get() = user?.trainingPreferences?.level ?: 1

    val firstName: String
        get() = user?.firstName.orEmpty()

    /**
     * First and last name, with a space only between two non-empty parts.
     */
    val fullName: String
        get() = listOf(firstName, user?.lastName.orEmpty()).filter { it.isNotEmpty() }.joinToString(" ")

    fun isPremium(): Boolean = accountType == AccountType.PREMIUM

    fun isLoggedIn(): Boolean = accountType != AccountType.LOGGED_OUT

    fun isFreemium(): Boolean = accountType == AccountType.FREEMIUM

    fun isInactive(): Boolean = accountType == AccountType.INACTIVE

    fun isPremiumPaused(): Boolean = accountType == AccountType.PREMIUM_PAUSED

    fun getDefaultUserVitalValues(): DefaultUserVitalValues = DefaultUserVitalValues()

    /**
     * Built on gender, so with no user it returns FEMALE.
     */
    fun getOppositeGender(): Gender = if (gender == Gender.FEMALE) Gender.MALE else Gender.FEMALE

    /**
     * A null user gives id 0, so this is false without a loaded user even before storeVitalData is
     * checked.
     */
    fun storeVitalDataAllowed(): Boolean = (user?.id ?: 0L) != 0L && user?.storeVitalData == true

    fun setData(user: UserV1Dto, hasEnteredBasicInfo: Boolean, account: Account, accountType: AccountType) {
        this.user = user
        this.hasEnteredBasicInfo = hasEnteredBasicInfo
        this.account = account
        this.accountType = accountType
    }

    /**
     * Keeps the basic info flag, account and account type.
     */
    fun updateUser(user: UserV1Dto) {
        this.user = user
    }

    /**
     * Logs out of the Facebook SDK first, then resets every stored field, including
     * fitnessCheckProgram.
     */
    fun cleanup() {
        LoginManager.getInstance().logOut()
        user = null
        hasEnteredBasicInfo = false
        account = null
        accountType = AccountType.LOGGED_OUT
        fitnessCheckProgram = null
    }
}

/**
 * A missing product type counts as not externally managed.
 */
private fun SubscriptionV1Dto.isExternallyManaged() = productType?.isExternallyManaged() ?: false
