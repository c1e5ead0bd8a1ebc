/*
 * Keeps one string, the previously recorded version, in the private "shared_settings" preferences
 * file. getPreviousVersion returns an empty string until setPreviousVersion has stored a value.
 */
package de.beltelio.app.beltelio.util.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedSettings {

    private static final String PREVIOUS_VERSION_KEY = "version_key";

    private static final String PREFS_FILE = "shared_settings";

    private final SharedPreferences preferences;

    public SharedSettings(Context context) {
        preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public String getPreviousVersion() {
        return preferences.getString(PREVIOUS_VERSION_KEY, "");
    }

    public void setPreviousVersion(String version) {
        preferences.edit().putString(PREVIOUS_VERSION_KEY, version).apply();
    }
}
