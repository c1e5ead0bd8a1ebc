/*
 * Keeps the user, account, feature configs, account type and two flags in one private
 * SharedPreferences file, one key per value. The user is stored as a JSON string through the
 * shared mapper; the account and feature configs are converted to their DTOs and encoded with
 * jsonConfig, and reads reverse that path. Object reads and writes catch serialization errors, log
 * them and fall back to null instead of throwing.
 */
package com.beltelio.data.daos

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.beltelio.common.models.Account
import com.beltelio.common.models.AccountType
import com.beltelio.common.models.FeatureConfigs
import com.beltelio.common.transformers.toDto
import com.beltelio.common.transformers.toModel
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.logger.Logger
import com.beltelio.network.dtos.legacy.LegacyAccount
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Legacy SharedPreferences-backed storage of the user, account and feature configs */
internal class LegacyUserAccountDaoImpl(context: Context) : LegacyUserAccountDao {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    private val mapper = ObjectMapperHelper.instance
    /**
     * Lenient decoding that ignores unknown keys lets stored JSON with extra fields still decode,
     * and encodeDefaults writes fields that hold default values too.
     */
    private val jsonConfig = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
    }

    override fun getUser(): UserV1Dto? {
        return prefs.getString(USER_OBJECT, null)?.let {
            // A stored string that no longer maps to UserV1Dto is logged and reported as null, the
            // same as when no user was saved.
            runCatching { mapper.readValue(it, UserV1Dto::class.java) }.getOrElse { error ->
                Logger.e(error, "User deserialization failed")
                null
            }
        }
    }

    override fun setUser(user: UserV1Dto) {
        val serialized = runCatching {
            mapper.writeValueAsString(user)
        }.getOrElse { error ->
            Logger.e(error, "User mapping during writing failed")
            null
        }

        // If mapping failed, serialized is null, and putString with null removes the key, so the
        // previously saved user is dropped rather than kept.
        prefs.edit {
            putString(USER_OBJECT, serialized)
        }
    }

    override fun getAccount(): Account? {
        val account: Account? =
            prefs.getString(ACCOUNT, null)?.let {
                runCatching {
                    // The string holds a LegacyAccount DTO, as written by setAccount, and is
                    // converted back to the model here.
                    jsonConfig.decodeFromString<LegacyAccount>(it).toModel()
                }.getOrElse { error ->
                    Logger.e(error, "Account mapping during reading failed")
                    null
                }
            }
        return account
    }

    override fun setAccount(account: Account) {
        val serialized = runCatching {
            jsonConfig.encodeToString(account.toDto())
        }.getOrElse { error ->
            Logger.e(error, "Account mapping during configuration failed")
            null
        }

        prefs.edit {
            putString(ACCOUNT, serialized)
        }
    }

    override fun getFeatureConfigs(): FeatureConfigs? {
        val featureConfigs: FeatureConfigs? =
            prefs.getString(FEATURE_CONFIGS, null)?.let {
                runCatching {
                    // Decodes the network DTO type that setFeatureConfigs writes, then maps it to
                    // the common model.
                    jsonConfig.decodeFromString<com.beltelio.network.dtos.FeatureConfigs>(it).toModel()
                }.getOrElse { error ->
                    Logger.e(error, "Feature Configs mapping during reading failed")
                    null
                }
            }
        return featureConfigs
    }

    override fun setFeatureConfigs(featureConfigs: FeatureConfigs) {
        val serialized = runCatching {
            jsonConfig.encodeToString(featureConfigs.toDto())
        }.getOrElse { error ->
            Logger.e(error, "Feature Configs mapping during configuration failed")
            null
        }

        prefs.edit {
            putString(FEATURE_CONFIGS, serialized)
        }
    }

    /**
     * Matches the stored enum name exactly; a missing key, or a name with no matching entry such
     * as one from a removed constant, yields LOGGED_OUT.
     */
    override fun getAccountType(): AccountType =
        prefs.getString(ACCOUNT_TYPE, null)?.let { serialized ->
            AccountType.entries.firstOrNull { it.name == serialized }
        } ?: AccountType.LOGGED_OUT

    override fun setAccountType(accountType: AccountType) {
        prefs.edit {
            putString(ACCOUNT_TYPE, accountType.name)
        }
    }

    /**
     * Defaults to false when the flag was never written or after clear().
     */
    override fun isEligibleForTrial(): Boolean = prefs.getBoolean(IS_ELIGIBLE_FOR_TRIAL, false)

    override fun setEligibleForTrial(isEligible: Boolean) {
        prefs.edit { putBoolean(IS_ELIGIBLE_FOR_TRIAL, isEligible) }
    }

    override fun getHasEnteredBasicInfo(): Boolean = prefs.getBoolean(HAS_ENTERED_BASIC_INFO, false)

    override fun setHasEnteredBasicInfo(hasEntered: Boolean) {
        prefs.edit { putBoolean(HAS_ENTERED_BASIC_INFO, hasEntered) }
    }

    /**
     * Removes every key in the file, so afterwards object getters return null, flags return false
     * and the account type is LOGGED_OUT.
     */
    override fun clear() {
        prefs.edit { clear() }
    }

    private companion object {
        const val PREFS_FILE = "user_manager"
        const val USER_OBJECT = "user"
        const val ACCOUNT_TYPE = "ACCOUNT_TYPE"
        const val ACCOUNT = "ACCOUNT"
        const val FEATURE_CONFIGS = "FEATURE_CONFIGS"
        const val IS_ELIGIBLE_FOR_TRIAL = "IS_ELIGIBLE_FOR_TRIAL"
        const val HAS_ENTERED_BASIC_INFO = "HAS_ENTERED_BASIC_INFO"
    }
}
