/*
 * Wraps the private "settings" preferences file with typed getters and setters for user flags,
 * trial markers, an external-link hand-off, rejected workouts, the current goal and
 * promotional-card state. Instances come only from newInstance, which uses the application
 * context. Simple values are written directly with apply. Rejected workouts and promotional-card
 * data are stored as JSON strings through ObjectMapperHelper and are updated by reading, changing
 * and writing back the whole collection. Unreadable JSON is logged and read as an empty
 * collection, and cleanup wipes every key in the file.
 */
package de.beltelio.app.beltelio.util.shared_preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.components.Goal;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.v1.user.UserV1Dto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSettings {

    /**
     * Public card ids. The promotional-card methods key their stored map and list by int ids such
     * as these.
     */
    public static final int PROMOTIONAL_MOTIVATIONAL_ID = 1;
    public static final int PROMOTIONAL_TWO_PROGRAMS_ID = 2;
    public static final int PROMOTIONAL_FITNESS_CHECK_ID = 3;
    public static final int PROMOTIONAL_NUTRITION_ID = 4;

    private static final String RECIPE_SUGGESTION = "recipe_suggestion";
    private static final String USER_CHALLENGES_ENUM = "userChallengesEnum";
    private static final String WORKOUT_OPTIONS_ENUM = "workoutOptionsEnum";
    private static final String PROGRAM_OPTIONS_ENUM = "programOptionsEnum";
    private static final String RECIPE_OPTIONS_ENUM = "recipeOptionsEnum";
    private static final String DO_NOT_TRACK = "doNotTrack";
    private static final String HAS_FINISHED_NEWSLETTER = "hasFinishedNewsletter";
    private static final String PUSH_ENABLED = "pushEnabled";
    private static final String DID_SEE_TRIAL_ACTIVE = "didSeeTrialActive";
    private static final String DID_SEE_TRIAL_INACTIVE = "didSeeTrialInactive";
    private static final String SHOW_TRIAL_START = "showTrialStart";
    private static final String PREMIUM_ID = "PremiumId";
    private static final String PREMIUM_NAME = "PremiumName";
    private static final String REGISTER_USER = "RegisterUser";
    private static final String REJECTED_WORKOUTS = "RejectedWorkouts";
    private static final String CURRENT_GOAL = "CurrentGoal";
    private static final String VERSION_COMPATIBILITY = "version_compatibility";
    private static final String PREFS_FILE = "settings";
    private static final String LOGGED_IN = "loggedIn";
    private static final String PROMOTION_LAST_SHOW = "promotion_last_show";
    private static final String PROMOTIONAL_CARD_SHOW_SINCE = "PROMOTIONAL_CARD_SHOW_SINCE";
    private static final String PROMOTIONAL_CARD_SHOW_UNTIL = "PROMOTIONAL_CARD_SHOW_UNTIL";
    private static final String PROMOTIONAL_CARD_DISMISSED = "PROMOTIONAL_CARD_DISMISSED";
    private static final String PROMOTIONAL_CARD_INITIAL_DATE = "PROMOTIONAL_CARD_INITIAL_DATE";

    private boolean promotionShowable;

    private static final String DATA_CONSENT_SAVED = "DATA_CONSENT_SAVED";
    private static final String DATA_CONSENT_LAST_DATE = "DATA_CONSENT_LAST_DATE";

    private static final String LINK_DATA = "link_data";
    private static final String LINK_ID = "link_id";

    private static final String SPOTIFY_OVERLAY_SHOWN = "spotify_overlay_shown";

    /**
     * Every getter and setter goes through this one handle. Android caches preferences per file
     * name within a process, so separate instances see each other's writes.
     */
    private final SharedPreferences prefs;

    /**
     * The constructor is private, so callers must go through newInstance.
     */
    private UserSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public void setUserChallengesEnum(String userChallengesEnum) {
        prefs.edit().putString(USER_CHALLENGES_ENUM, userChallengesEnum).apply();
    }

    public String getUserChallengesEnum() {
        return prefs.getString(USER_CHALLENGES_ENUM, null);
    }

    public void setWorkoutOptionsEnum(String workoutOptionsEnum) {
        prefs.edit().putString(WORKOUT_OPTIONS_ENUM, workoutOptionsEnum).apply();
    }

    public String getWorkoutOptionsEnum() {
        return prefs.getString(WORKOUT_OPTIONS_ENUM, null);
    }

    public void setProgramOptionsEnum(String programOptionsEnum) {
        prefs.edit().putString(PROGRAM_OPTIONS_ENUM, programOptionsEnum).apply();
    }

    public String getProgramOptionsEnum() {
        return prefs.getString(PROGRAM_OPTIONS_ENUM, null);
    }

    public void setRecipeOptionsEnum(String recipeOptionsEnum) {
        prefs.edit().putString(RECIPE_OPTIONS_ENUM, recipeOptionsEnum).apply();
    }

    public String getRecipeOptionsEnum() {
        return prefs.getString(RECIPE_OPTIONS_ENUM, null);
    }

    public boolean doNotTrack() {
        return prefs.getBoolean(DO_NOT_TRACK, false);
    }

    public void setDoNotTrack(boolean doNotTrack) {
        prefs.edit().putBoolean(DO_NOT_TRACK, doNotTrack).apply();
    }

    public void setHasFinishedNewsletter(boolean hasFinishedNewsletter) {
        prefs.edit().putBoolean(HAS_FINISHED_NEWSLETTER, hasFinishedNewsletter).apply();
    }

    public boolean hasFinishedNewsletter() {
        return prefs.getBoolean(HAS_FINISHED_NEWSLETTER, false);
    }

    /**
     * Unlike the other flags this one defaults to true, so push counts as enabled until false is
     * stored explicitly.
     */
    public boolean isPushEnabled() {
        return prefs.getBoolean(PUSH_ENABLED, true);
    }

    public void setPushEnabled(boolean pushEnabled) {
        prefs.edit().putBoolean(PUSH_ENABLED, pushEnabled).apply();
    }

    public void setDidSeeTrialActive(boolean didSeeTrialActive) {
        prefs.edit().putBoolean(DID_SEE_TRIAL_ACTIVE, didSeeTrialActive).apply();
    }

    public boolean didSeeTrialActive() {
        return prefs.getBoolean(DID_SEE_TRIAL_ACTIVE, false);
    }

    public void setDidSeeTrialInactive(boolean didSeeTrialInactive) {
        prefs.edit().putBoolean(DID_SEE_TRIAL_INACTIVE, didSeeTrialInactive).apply();
    }

    public boolean didSeeTrialInactive() {
        return prefs.getBoolean(DID_SEE_TRIAL_INACTIVE, false);
    }

    public void setShowTrialStart(boolean showTrialStart) {
        prefs.edit().putBoolean(SHOW_TRIAL_START, showTrialStart).apply();
    }

    public boolean shouldShowTrialStart() {
        return prefs.getBoolean(SHOW_TRIAL_START, false);
    }

    public void setPremiumProductId(long premiumProductId) {
        prefs.edit().putLong(PREMIUM_ID, premiumProductId).apply();
    }

    public void setPremiumProductName(String premiumProductName) {
        prefs.edit().putString(PREMIUM_NAME, premiumProductName).apply();
    }

    public boolean isRegisterUserLogin() {
        return prefs.getBoolean(REGISTER_USER, false);
    }

    public void setRegisterUserLogin(boolean wasLogin) {
        prefs.edit().putBoolean(REGISTER_USER, wasLogin).apply();
    }

    public boolean isSpotifyOverlayShown() {
        return prefs.getBoolean(SPOTIFY_OVERLAY_SHOWN, false);
    }

    public void setSpotifyOverlayShown(boolean isShown) {
        prefs.edit().putBoolean(SPOTIFY_OVERLAY_SHOWN, isShown).apply();
    }

    /**
     * Clears every key in the "settings" file, including rejected workouts, the current goal and
     * promotional-card data. Other preference files are left untouched.
     */
    public void cleanup() {
        prefs.edit().clear().apply();
    }

    public void setExternalLinkData(String linkData) {
        prefs.edit().putString(LINK_DATA, linkData).apply();
    }

    /**
     * A one-shot read: the stored data is removed once it is returned, so a second call yields
     * null until setExternalLinkData runs again. Because apply updates the in-memory copy at once,
     * the removal is visible immediately even though the disk write is asynchronous.
     */
    public String getAndRemoveExternalLinkData() {
        String linkData = prefs.getString(LINK_DATA, null);
        if (linkData != null) {
            prefs.edit().remove(LINK_DATA).apply();
        }
        return linkData;
    }

    public void setExternalLinkId(Long linkId) {
        prefs.edit().putLong(LINK_ID, linkId).apply();
    }

    /**
     * Returns 0 rather than null when no id is stored, so a result of 0 is how callers detect that
     * nothing is there.
     */
    public Long getExternalLinkId() {
        return prefs.getLong(LINK_ID, 0);
    }

    public void removeExternalLinkId() {
        prefs.edit().remove(LINK_ID).apply();
    }

    /**
     * Keeps a JSON array of at most five workout ids, oldest first.
     */
    public void addRejectedWorkout(Long id) {
        List<Long> rejectedWorkoutsIds;

        try {
            ObjectMapper objectMapper = ObjectMapperHelper.newObjectMapper();
            // An empty default or unparseable JSON makes readValue throw. That exception lands in
            // the catch, which starts over from an empty list.
            String arrayLongAsString = prefs.getString(REJECTED_WORKOUTS, "");
            rejectedWorkoutsIds = objectMapper.readValue(
                    arrayLongAsString,
                    new TypeReference<List<Long>>() {
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
            rejectedWorkoutsIds = new ArrayList<>();
        }

        // A duplicate id returns early without being moved, so rejecting the same workout again
        // does not refresh its place in the order.
        if (rejectedWorkoutsIds.contains(id)) {
            return;
        }
        // keep only the five most recently rejected workouts
        if (rejectedWorkoutsIds.size() >= 5) {
            // Dropping index 0 before adding keeps the cap. For example, [1,2,3,4,5] plus 6
            // becomes [2,3,4,5,6].
            rejectedWorkoutsIds.remove(0);
        }
        rejectedWorkoutsIds.add(id);

        String array;
        try {
            array = ObjectMapperHelper.newObjectMapper().writeValueAsString(rejectedWorkoutsIds);
            prefs.edit().putString(REJECTED_WORKOUTS, array)
                    .apply();
        } catch (JsonProcessingException e) {
            // If serialization fails, nothing is written and the stored list stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * Parses a fresh list on each call. An absent or unreadable value yields an empty list.
     */
    public List<Long> getRejectedWorkouts() {
        List<Long> rejectedWorkoutsIds;

        try {
            ObjectMapper objectMapper = ObjectMapperHelper.newObjectMapper();
            String arrayLongAsString = prefs.getString(REJECTED_WORKOUTS, "");
            rejectedWorkoutsIds = objectMapper.readValue(
                    arrayLongAsString,
                    new TypeReference<List<Long>>() {
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
            rejectedWorkoutsIds = new ArrayList<>();
        }

        return rejectedWorkoutsIds;
    }

    public void removeRejectedWorkouts() {
        prefs.edit().remove(REJECTED_WORKOUTS).apply();
    }

    public void setCurrentGoal(Goal goal) {
        // Stores only the goal's dto id, which getCurrentGoal later maps back through
        // Goal.getGoalById.
        prefs.edit().putLong(CURRENT_GOAL, goal.dto.getId()).apply();
    }

    /**
     * Picks the goal in priority order: a locally stored id first, then the authenticated user's
     * training-preference goal id, then Goal.getDefaultGoal.
     */
    public Goal getCurrentGoal(UserV1Dto authenticatedUser) {
        // A value of -1 means no goal is stored. Any stored id of 0 or more wins over the user's
        // preferences.
        Long currentGoalId = prefs.getLong(CURRENT_GOAL, -1);
        if (currentGoalId > -1) {
            return Goal.getGoalById(currentGoalId);
        } else if (authenticatedUser != null && authenticatedUser.getTrainingPreferences() != null && authenticatedUser.getTrainingPreferences().getGoalId() != null) {
            return Goal.getGoalById(authenticatedUser.getTrainingPreferences().getGoalId());
        } else {
            return Goal.getDefaultGoal();
        }
    }

    public void setVersionCompatibility(String version) {
        prefs.edit().putString(VERSION_COMPATIBILITY, version).apply();
    }

    public String getVersionCompatibility() {
        return prefs.getString(VERSION_COMPATIBILITY, "");
    }

    /**
     * Works as check-and-mark: a true result also records the current time as the last show, so a
     * second call right afterwards returns false.
     */
    @SuppressLint("CommitPrefEdits")
    public boolean isPromotionShowable() {
        Long lastShow = prefs.getLong(PROMOTION_LAST_SHOW, 0L);
        // A value of 0 means the promotion was never shown, so the wait is skipped and the
        // promotion is allowed at once.
        if (lastShow != 0) {
            // nextShowDate is derived by DateHelper from the last show time and a count of one
            // day.
            Date nextShowDate = DateHelper.getDatePlusDays(lastShow, 1, false);
            // Date.compareTo returns a positive value only when nextShowDate lies after the
            // current time. Until that moment has passed the promotion is withheld; at or after
            // it, the promotion is shown.
            if (nextShowDate.compareTo(new Date()) >= 1) {
                return false;
            }
        }
        prefs.edit().putLong(PROMOTION_LAST_SHOW, new Date().getTime()).apply();
        return true;
    }

    /**
     * Shared reader for the since and until maps. Missing or empty data returns a new empty map,
     * and unreadable JSON is logged and also returns an empty map, so callers can modify the
     * result.
     */
    private Map<Integer, Long> getPromotionalCardArrayByKey(String  key) {
        ObjectMapper objectMapper = ObjectMapperHelper.newObjectMapper();

        try {
            // JSON object keys are strings; the TypeReference makes Jackson convert them back into
            // Integer ids.
            TypeReference<Map<Integer, Long>> typeRef = new TypeReference<Map<Integer, Long>>() { };
            String data = prefs.getString(key, null);
            if (!TextUtils.isEmpty(data)) {
                return objectMapper.readValue(data, typeRef);
            } else {
                return new HashMap<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /**
     * Generic writer for both maps and the dismissed list. If serialization fails, the exception
     * is logged and the previously stored value is kept.
     */
    private <T> void storeTypedObjectAsJsonWithKey(String key, T object) {
        try {
            ObjectMapper objectMapper = ObjectMapperHelper.newObjectMapper();
            String data = objectMapper.writeValueAsString(object);
            prefs.edit().putString(key, data).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissed card ids are stored as a JSON array. Absent, empty or unreadable data yields an
     * empty list.
     */
    public List<Integer> getPromotionalCardDismissed() {

        ObjectMapper objectMapper = ObjectMapperHelper.newObjectMapper();

        try {
            TypeReference<List<Integer>> typeRef = new TypeReference<List<Integer>>() { };
            String data = prefs.getString(PROMOTIONAL_CARD_DISMISSED, null);
            if (!TextUtils.isEmpty(data)) {
                return objectMapper.readValue(data, typeRef);
            } else {
                return new ArrayList<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public Map<Integer, Long> getPromotionalCardShowSince() {
        return getPromotionalCardArrayByKey(PROMOTIONAL_CARD_SHOW_SINCE);
    }

    public Map<Integer, Long> getPromotionalCardShowUntil() {
        return getPromotionalCardArrayByKey(PROMOTIONAL_CARD_SHOW_UNTIL);
    }

    public void setPromotionalCardShowSince(Map<Integer, Long> shownSince) {
        storeTypedObjectAsJsonWithKey(PROMOTIONAL_CARD_SHOW_SINCE, shownSince);
    }

    public void setPromotionalCardShowUntil(Map<Integer, Long> shownUntil) {
        storeTypedObjectAsJsonWithKey(PROMOTIONAL_CARD_SHOW_UNTIL, shownUntil);
    }

    public void setPromotionalCardDismissed(List<Integer> dismissed) {
        storeTypedObjectAsJsonWithKey(PROMOTIONAL_CARD_DISMISSED, dismissed);
    }

    /**
     * Does a read-modify-write of the whole map, so putting an id that is already present replaces
     * its stored time.
     */
    public void addPromotionalCardShowSince(int id, long time) {
        Map<Integer, Long> promoShownDates = getPromotionalCardShowSince();
        promoShownDates.put(id, time);
        setPromotionalCardShowSince(promoShownDates);
    }

    public void addPromotionalCardShowUntil(int id, long time) {
        Map<Integer, Long> promoShownDates = getPromotionalCardShowUntil();
        promoShownDates.put(id, time);
        setPromotionalCardShowUntil(promoShownDates);
    }

    /**
     * Adds without checking for duplicates, so the same id can appear more than once.
     * getPromotionalCardDismissed(int) only tests membership.
     */
    public void addPromotionalCardDismissed(int id) {
        List<Integer> promoDismissed = getPromotionalCardDismissed();
        promoDismissed.add(id);
        setPromotionalCardDismissed(promoDismissed);
    }

    /**
     * Takes a list position, not a card id, because List.remove(int) removes by index. With [3, 1]
     * stored, passing 1 removes the 1 at index 1 and leaves [3], while passing 3 changes nothing.
     * A negative position passes the size check and throws, which the catch swallows. In every
     * case the list is written back.
     */
    public void removePromotionalCardDismissed(int position) {
        List<Integer> promoDismissed = getPromotionalCardDismissed();
        try {
            if (position < promoDismissed.size()) {
                promoDismissed.remove(position);
            }
        } catch (IndexOutOfBoundsException ignored) { }
        setPromotionalCardDismissed(promoDismissed);
    }

    /**
     * Returns 0 when the card has no stored time, so 0 also means the time was never set.
     */
    public long getPromotionalCardShowSince(int id) {
        Map<Integer, Long> promoShownDates = getPromotionalCardShowSince();
        return promoShownDates.get(id) != null ? promoShownDates.get(id) : 0L;
    }

    public long getPromotionalCardShowUntil(int id) {
        Map<Integer, Long> promoShownDates = getPromotionalCardShowUntil();
        return promoShownDates.get(id) != null ? promoShownDates.get(id) : 0L;
    }

    /**
     * Returns true if the id appears anywhere in the dismissed list.
     */
    public boolean getPromotionalCardDismissed(int id) {
        return getPromotionalCardDismissed().contains(id);
    }

    /**
     * Uses the application-wide context from App, so callers need no Context. Each call builds a
     * new wrapper over the same "settings" file.
     */
    public static UserSettings newInstance() {
        Context context = App.getContext();
        return new UserSettings(context);
    }
}
