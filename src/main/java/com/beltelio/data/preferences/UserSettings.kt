/*
 * Wraps one SharedPreferences instance handed in by the caller and exposes typed per-user settings
 * over it: the current goal, a one-shot deep link, sync and dismissal timestamps, toggles for
 * push, mobile data and tracking, first-use flags, promotional card state and JSON strings for
 * option sets. Simple values are read with a default and written with apply, either through the
 * edit extension or an explicit editor. Promotional card data is kept as JSON via
 * ObjectMapperHelper and updated by read, modify and rewrite, so each add or remove first loads
 * the whole stored list or map. cleanup erases every key in the file.
 */
package com.beltelio.data.preferences

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.entities.Goal
import com.beltelio.logger.Logger
import java.io.IOException
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class UserSettings(private val prefs: SharedPreferences) {

    companion object {
        /**
         * This class does not open a file itself; it works on whatever prefs it was constructed
         * with.
         */
        const val PREFS_FILE = "settings"

        /**
         * Storage keys; renaming one leaves values saved under the old string unread, and the
         * mixed casing means each string must be kept exactly as written.
         */
        private const val CURRENT_GOAL = "CurrentGoal"
        private const val DEEP_LINK = "DEEP_LINK"
        private const val BILLING_SYNC_DATE = "BILLING_SYNC_DATE"
        private const val HAS_SEEN_CONVERSION_COMPLETED = "HAS_SEEN_CONVERSION_COMPLETED"
        private const val IGNORED_COMPLETED_CHALLENGE_IDS = "IGNORED_COMPLETED_CHALLENGE_IDS"
        private const val MOBILE_DATA = "MOBILE_DATA"
        private const val PROMOTION_DISMISSAL_COUNT = "PROMOTION_DISMISSAL_COUNTER"
        private const val PROMOTION_DISMISSAL_DATE = "PROMOTION_DISMISSAL_DATE"
        private const val PUSH_ENABLED = "pushEnabled"
        private const val DO_NOT_TRACK = "doNotTrack"
        private const val IS_AFTER_ONBOARDING = "IS_AFTER_ONBOARDING"
        private const val PROMOTIONAL_CARD_DISMISSED = "PROMOTIONAL_CARD_DISMISSED"
        private const val PROMOTIONAL_CARD_SHOW_SINCE = "PROMOTIONAL_CARD_SHOW_SINCE"
        private const val DID_ADD_RECIPE_TO_BASKET = "DID_ADD_RECIPE_TO_BASKET"
        private const val DID_ADD_RECIPE_TO_FAVORITES = "DID_ADD_RECIPE_TO_FAVORITES"
        private const val DID_ADD_WORKOUT_TO_DOWNLOADS = "DID_ADD_WORKOUT_TO_DOWNLOADS"
        private const val DID_ADD_WORKOUT_TO_FAVORITES = "DID_ADD_WORKOUT_TO_FAVORITES"
        private const val SHOW_START_FREE_WEEK = "showStartFreeWeek"
        private const val INACTIVE_ACTIVITY_SHOWN_DATE = "INACTIVE_ACTIVITY_SHOWN_DATE"
        private const val SPOTIFY_OVERLAY_SHOWN = "spotify_overlay_shown"
        private const val PROGRAM_OPTIONS_ENUM = "programOptionsEnum"
        private const val USER_CHALLENGES_ENUM = "userChallengesEnum"
        private const val USER_MILESTONES_ENUM = "userMilestonesEnum"

        fun newInstance(prefs: SharedPreferences): UserSettings {
            return UserSettings(prefs)
        }

        //Promotions
        const val PROMOTIONAL_TWO_PROGRAMS_ID = 2
    }

    /**
     * A stored id above -1 wins and is looked up with Goal.getGoalById, -1 being the default when
     * nothing is stored. When that chain yields null, goalId is looked up instead, and with no
     * goalId the default goal is returned. For example, stored 3 gives goal 3 whatever goalId is,
     * while nothing stored and goalId null gives Goal.getDefaultGoal().
     */
    fun getCurrentGoal(goalId: Long?): Goal? {

        return prefs.getLong(CURRENT_GOAL, -1L).takeIf { it > -1 }?.let {
            Goal.getGoalById(it)
        } ?: if (goalId != null) Goal.getGoalById(goalId) else Goal.getDefaultGoal()
    }

    /**
     * @return deep link or null and clears it from preferences
     */
    fun getDeepLink(): String? {
        // The link is removed as soon as it is read, so a second call returns null until
        // setDeepLink stores a new one.
        return prefs.getString(DEEP_LINK, null)?.also {
            prefs.edit {
                remove(DEEP_LINK)
            }
        }
    }

    var billingSyncDate: Long
        get() = prefs.getLong(BILLING_SYNC_DATE, 0)
        set(value) {
            prefs.edit {
                putLong(BILLING_SYNC_DATE, value)
            }
        }

    var hasSeenConversionCompleted: Boolean
        get() = prefs.getBoolean(HAS_SEEN_CONVERSION_COMPLETED, false)
        set(hasSeenConversionCompleted) {
            prefs.edit {
                putBoolean(HAS_SEEN_CONVERSION_COMPLETED, hasSeenConversionCompleted)
            }
        }

    /**
     * Stored as epoch seconds, so sub-second precision is lost on write; with nothing stored it
     * reads as the epoch instant 0.
     */
    var inactiveActivityShownDate: Instant
        get() {
            val instant = prefs.getLong(INACTIVE_ACTIVITY_SHOWN_DATE, 0)
            return Instant.fromEpochSeconds(instant)
        }
        set(instant) {
            prefs.edit {
                putLong(INACTIVE_ACTIVITY_SHOWN_DATE, instant.epochSeconds)
            }
        }

    /**
     * orEmpty covers a null from getStringSet; addIgnoredChallengeId builds a new set with plus
     * rather than adding to the one returned here.
     */
    val ignoredChallengeIds: Set<String>
        get() = prefs.getStringSet(IGNORED_COMPLETED_CHALLENGE_IDS, emptySet()).orEmpty()

    var isMobileDataEnabled: Boolean
        get() = prefs.getBoolean(MOBILE_DATA, false)
        set(value) {
            prefs.edit {
                putBoolean(MOBILE_DATA, value)
            }
        }

    /**
     * Push defaults to on when never set, unlike the other toggles in this class, which default to
     * off.
     */
    var isPushEnabled: Boolean
        get() = prefs.getBoolean(PUSH_ENABLED, true)
        set(value) {
            prefs.edit {
                putBoolean(PUSH_ENABLED, value)
            }
        }

    /**
     * Stores the goal's dto id widened to Long, so that getCurrentGoal can compare it against the
     * -1 default.
     */
    fun setCurrentGoal(goal: Goal) {
        prefs.edit {
            putLong(CURRENT_GOAL, goal.dto.id.toLong())
        }
    }

    /**
     * Passing null to putString removes DEEP_LINK.
     */
    fun setDeepLink(value: String?) {
        prefs.edit {
            putString(DEEP_LINK, value)
        }
    }

    var promotionDismissalCount: Int
        get() = prefs.getInt(PROMOTION_DISMISSAL_COUNT, 0)
        set(value) {
            prefs.edit {
                putInt(PROMOTION_DISMISSAL_COUNT, value)
            }
        }

    /**
     * Epoch milliseconds, as written by incrementPromotionDismissalCount; 0 means no dismissal has
     * been recorded.
     */
    var promotionDismissalDate: Long
        get() = prefs.getLong(PROMOTION_DISMISSAL_DATE, 0L)
        set(value) {
            prefs.edit {
                putLong(PROMOTION_DISMISSAL_DATE, value)
            }
        }

    var doNotTrack: Boolean
        get() = prefs.getBoolean(DO_NOT_TRACK, false)
        set(value) {
            prefs.edit {
                putBoolean(DO_NOT_TRACK, value)
            }
        }

    var isAfterOnboarding: Boolean
        get() {
            return prefs.getBoolean(IS_AFTER_ONBOARDING, false)
        }
        set(isRegUserLogin) {
            val editor = prefs.edit()
            editor.putBoolean(IS_AFTER_ONBOARDING, isRegUserLogin)
            editor.apply()
        }

    /**
     * Defaults to true and flips the stored flag to false on the first read, so only the first
     * call ever returns true; reading this property has that side effect.
     */
    val verifyFirstRecipeAddedToFavorites: Boolean
        get() {
            val result = prefs.getBoolean(DID_ADD_RECIPE_TO_FAVORITES, true)
            if (result) {
                val edit = prefs.edit()
                edit.putBoolean(DID_ADD_RECIPE_TO_FAVORITES, false)
                edit.apply()
            }
            return result
        }

    /**
     * Like verifyFirstRecipeAddedToFavorites: true on the first read only.
     */
    val verifyFirstWorkoutAddedToFavorites: Boolean
        get() {
            val result = prefs.getBoolean(DID_ADD_WORKOUT_TO_FAVORITES, true)
            if (result) {
                val edit = prefs.edit()
                edit.putBoolean(DID_ADD_WORKOUT_TO_FAVORITES, false)
                edit.apply()
            }
            return result
        }

    /**
     * Same first-read-only pattern as the favorites checks, applied to downloads.
     */
    val verifyFirstWorkoutAddedToDownloads: Boolean
        get() {
            val result = prefs.getBoolean(DID_ADD_WORKOUT_TO_DOWNLOADS, true)
            if (result) {
                val edit = prefs.edit()
                edit.putBoolean(DID_ADD_WORKOUT_TO_DOWNLOADS, false)
                edit.apply()
            }
            return result
        }

    /**
     * Inverse of the verifyFirst properties: the first call returns false and stores true, and
     * every later call returns true.
     */
    fun didAddRecipeToBasket(): Boolean {
        val result = prefs.getBoolean(DID_ADD_RECIPE_TO_BASKET, false)
        if (!result) {
            val edit = prefs.edit()
            edit.putBoolean(DID_ADD_RECIPE_TO_BASKET, true)
            edit.apply()
        }
        return result
    }

    var shouldShowFreeWeekFragment: Boolean
        get() {
            return prefs.getBoolean(SHOW_START_FREE_WEEK, false)
        }
        set(showFreeWeek) {
            val edit = prefs.edit()
            edit.putBoolean(SHOW_START_FREE_WEEK, showFreeWeek)
            edit.apply()
        }

    /**
     * Parses the stored JSON list fresh on each read; a missing or empty string, or a parse
     * IOException, gives an empty list, and the failure is logged. Changes to the returned list
     * persist only through setPromotionalCardDismissed.
     */
    private val promotionalCardDismissed: MutableList<Int>
        get() {
            val objectMapper = ObjectMapperHelper.instance
            var result: MutableList<Int> = mutableListOf()
            try {
                val typeRef = object : TypeReference<List<Int>>() {}
                val objectString = prefs.getString(PROMOTIONAL_CARD_DISMISSED, null)
                if (!TextUtils.isEmpty(objectString)) {
                    result = objectMapper.readValue(objectString, typeRef) as MutableList<Int>
                }
            } catch (e: IOException) {
                Logger.e(e, "User settings promotion mapping failed")
            }
            return result
        }

    /**
     * Same parsing as promotionalCardDismissed, for a map from card id to a timestamp; Jackson
     * turns the JSON object's string keys back into Int through the TypeReference.
     */
    private val promotionalCardShowSince: MutableMap<Int, Long>
        get() {
            val objectMapper = ObjectMapperHelper.instance
            var result: MutableMap<Int, Long> = mutableMapOf()
            try {
                val typeRef = object : TypeReference<Map<Int, Long>>() {}
                val objectString = prefs.getString(PROMOTIONAL_CARD_SHOW_SINCE, null)
                if (!TextUtils.isEmpty(objectString)) {
                    result = objectMapper.readValue(objectString, typeRef) as MutableMap<Int, Long>
                }
            } catch (e: IOException) {
                Logger.e(e, "User settings promotion mapping failed")
            }
            return result
        }

    private fun setPromotionalCardDismissed(ids: List<Int>) {
        storeTypedObjectAsJsonWithKey(PROMOTIONAL_CARD_DISMISSED, ids)
    }

    private fun setPromotionalCardShowSince(ids: Map<Int, Long>) {
        storeTypedObjectAsJsonWithKey(PROMOTIONAL_CARD_SHOW_SINCE, ids)
    }

    /**
     * Reads the list, appends and rewrites it with no duplicate check, so adding 4 twice stores
     * [4, 4].
     */
    fun addPromotionalCardDismissed(id: Int) {
        val list = promotionalCardDismissed
        list.add(id)
        setPromotionalCardDismissed(list)
    }

    /**
     * Overwrites any earlier date for the same id, e.g. {2: 100} followed by add(2, 200) stores
     * {2: 200}.
     */
    fun addPromotionalCardShowSince(id: Int, date: Long) {
        val map = promotionalCardShowSince
        map[id] = date
        setPromotionalCardShowSince(map)
    }

    /**
     * Drops every occurrence of id, so [2, 5, 2] without 2 becomes [5]; an absent id rewrites the
     * list unchanged.
     */
    fun removePromotionalCardDismissed(id: Int) {
        val list = promotionalCardDismissed
        val newList = ArrayList<Int>()
        for (entry in list) {
            if(entry != id){
                newList.add(entry)
            }
        }
        setPromotionalCardDismissed(newList)
    }

    fun getPromotionalCardDismissed(id: Int): Boolean {
        return promotionalCardDismissed.contains(id)
    }
    /**
     * Returns 0 when the id was never recorded or the stored JSON could not be read.
     */
    fun getPromotionalCardShowSince(id: Int): Long {
        return promotionalCardShowSince[id] ?: 0L
    }

    /**
     * Serialises o with the shared mapper and saves the result as a string under key; if
     * serialisation fails, the error is logged and the previous value stays.
     */
    private fun <T> storeTypedObjectAsJsonWithKey(key: String, o: T) {
        val objectMapper = ObjectMapperHelper.instance
        try {
            val value = objectMapper.writeValueAsString(o)
            val edit = prefs.edit()
            edit.putString(key, value)
            edit.apply()
        } catch (e: JsonProcessingException) {
            Logger.e(e, "User settings object mapping failed")
        }
    }

    /**
     * plus builds a new set, so a challenge id that is already present leaves the stored set the
     * same size.
     */
    fun addIgnoredChallengeId(challengeId: String) {
        prefs.edit {
            val updatedIds = ignoredChallengeIds + challengeId
            putStringSet(IGNORED_COMPLETED_CHALLENGE_IDS, updatedIds)
        }
    }

    /**
     * Makes two separate writes: the date first, then the count, read and stored one higher, e.g.
     * 2 becomes 3. The instant parameter lets a caller supply the time instead of the system
     * clock.
     */
    fun incrementPromotionDismissalCount(instant: Instant = Clock.System.now()) {
        promotionDismissalDate = instant.toEpochMilliseconds()
        promotionDismissalCount++
    }

    var isSpotifyOverlayShown: Boolean
        get() = prefs.getBoolean(SPOTIFY_OVERLAY_SHOWN, false)
        set(value) {
            prefs.edit {
                putBoolean(SPOTIFY_OVERLAY_SHOWN, value)
            }
        }

    /**
     * The program filter options as JSON, as ProgramOptions stored them last.
     */
    var programOptionsEnum: String?
        get() = prefs.getString(PROGRAM_OPTIONS_ENUM, null)
        set(value) {
            prefs.edit {
                putString(PROGRAM_OPTIONS_ENUM, value)
            }
        }

    /**
     * The challenge names as JSON, as ChallengeOptions stored them last.
     */
    var userChallengesEnum: String?
        get() = prefs.getString(USER_CHALLENGES_ENUM, null)
        set(value) {
            prefs.edit {
                putString(USER_CHALLENGES_ENUM, value)
            }
        }

    /**
     * The milestone names as JSON, as MilestoneOptions stored them last.
     */
    var userMilestonesEnum: String?
        get() = prefs.getString(USER_MILESTONES_ENUM, null)
        set(value) {
            prefs.edit {
                putString(USER_MILESTONES_ENUM, value)
            }
        }

    /**
     * Removes all keys in this SharedPreferences instance, not only those declared in this class.
     */
    fun cleanup() {
        prefs.edit {
            clear()
        }
    }
}
