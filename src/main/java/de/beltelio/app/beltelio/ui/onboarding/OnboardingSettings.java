/*
 * Persists onboarding progress in a private SharedPreferences file: an integer step, and an
 * OnboardingConfiguration stored as a JSON string through an ObjectMapper. getInstance creates one
 * process-wide instance lazily, and that instance wraps the preferences opened in its constructor.
 * Writing the configuration, alone or together with the step, uses commit, while writing the step
 * alone and clear use apply.
 */
package de.beltelio.app.beltelio.ui.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.beltelio.presentation.app.App;
import com.beltelio.data.common.ObjectMapperHelper;

import java.io.IOException;

public class OnboardingSettings {

    private static final String PREFS_FILE = "onboarding_settings";
    private static final String ONBOARDING_STEP_KEY = "onboarding_step_key";
    private static final String ONBOARDING_CONFIGURATION_KEY = "onboarding_configuration_key";

    private static final Object LOCK = new Object();
    private static OnboardingSettings instance;

    private final SharedPreferences preferences;

    private OnboardingSettings() {
        preferences = App.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The outer check skips the lock once an instance exists; the inner check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static OnboardingSettings getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new OnboardingSettings();
                }
            }
        }

        return instance;
    }

    public int getOnboardingStep() {
        // Returns 0 when no step has been stored yet or after clear.
        return preferences.getInt(ONBOARDING_STEP_KEY, 0);
    }

    public void setOnboardingStep(int onboardingStep) {
        preferences.edit().putInt(ONBOARDING_STEP_KEY, onboardingStep).apply();
    }

    public OnboardingConfiguration getOnboardingConfiguration() {
        return getObject(ONBOARDING_CONFIGURATION_KEY, OnboardingConfiguration.class);
    }

    public void setOnboardingConfiguration(OnboardingConfiguration onboardingConfiguration) {
        saveObject(ONBOARDING_CONFIGURATION_KEY, onboardingConfiguration).commit();
    }

    public void saveOnboarding(int onboardingStep, OnboardingConfiguration onboardingConfiguration) {
        // Both values go into one editor, so a single commit writes them together.
        saveObject(ONBOARDING_CONFIGURATION_KEY, onboardingConfiguration)
                .putInt(ONBOARDING_STEP_KEY, onboardingStep)
                .commit();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    private <T> SharedPreferences.Editor saveObject(final String key, T object) {
        String json = null;
        try {
            json = ObjectMapperHelper.newObjectMapper().writeValueAsString(object);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // If serialization failed, json is still null, and that null is what is put under the key.
        return preferences.edit().putString(key, json);
    }

    private <T> T getObject(final String key, Class<T> clazz) {
        T object = null;
        String json = preferences.getString(key, "");
        // A missing key yields the empty default, so the method returns null; a parse failure also
        // leaves null.
        if (!TextUtils.isEmpty(json)) {
            try {
                object = ObjectMapperHelper.newObjectMapper().readValue(json, clazz);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

}
