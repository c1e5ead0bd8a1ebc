/*
 * Declares the contract for a persisted store of the user, account, feature configs, account type
 * and two boolean flags, each with a paired getter and setter, plus clear() to wipe them all.
 */
package com.beltelio.data.daos

import com.beltelio.common.models.Account
import com.beltelio.common.models.AccountType
import com.beltelio.common.models.FeatureConfigs
import beltelio.rest.dto.v1.user.UserV1Dto

interface LegacyUserAccountDao {
    fun getUser(): UserV1Dto?
    fun setUser(user: UserV1Dto)
    fun getAccount(): Account?
    fun setAccount(account: Account)
    fun getFeatureConfigs(): FeatureConfigs?
    fun setFeatureConfigs(featureConfigs: FeatureConfigs)
    fun getAccountType(): AccountType
    fun setAccountType(accountType: AccountType)
    fun isEligibleForTrial(): Boolean
    fun setEligibleForTrial(isEligible: Boolean)
    fun getHasEnteredBasicInfo(): Boolean
    fun setHasEnteredBasicInfo(hasEntered: Boolean)
    fun clear()
}
