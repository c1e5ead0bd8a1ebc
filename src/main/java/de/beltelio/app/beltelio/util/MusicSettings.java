/*
 * Persists the chosen music service and a Spotify access token with its expiry time in a private
 * SharedPreferences file. Writes go through apply, so they are committed asynchronously. Reads
 * fall back to defaults when a key is missing.
 */
package de.beltelio.app.beltelio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class MusicSettings {

    public static final String PREFS_FILE = "music_settings";
    private static final String MUSIC_SELECTED_CONFIG = "music_selected_config";
    private static final String SPOTIFY_ACCESS_TOKEN = "spotify_access_token";
    private static final String SPOTIFY_TOKEN_EXPIRES_AT = "spotify_token_expires_at";
    private boolean promotionShowable;
    private final SharedPreferences prefs;

    public MusicSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public void setMusicSelectedConfig(MusicServiceEnum service) {
        // The service is stored by name() so that valueOf can read it back. A null service throws
        // a NullPointerException here.
        prefs.edit().putString(MUSIC_SELECTED_CONFIG, service.name()).apply();
    }

    public MusicServiceEnum getMusicSelectedConfig() {
        // BELTELIO is used when nothing is stored. A stored name that no constant matches also
        // falls back to it.
        String serviceName = prefs.getString(MUSIC_SELECTED_CONFIG, MusicServiceEnum.BELTELIO.name());
        MusicServiceEnum service;
        try {
            service = MusicServiceEnum.valueOf(serviceName);
        } catch (IllegalArgumentException | NullPointerException ex) {
            service = MusicServiceEnum.BELTELIO; // set default beltelio if null or unknown
        }
        return service;
    }

    /**
     * The token and its expiry are written in one edit, so they are applied together.
     */
    public void setSpotifyData(String token, long expiresAt) {
        prefs.edit()
                .putString(SPOTIFY_ACCESS_TOKEN, token)
                .putLong(SPOTIFY_TOKEN_EXPIRES_AT, expiresAt)
                .apply();
    }

    public long getSpotifyTokenExpiresAt() {
        // Returns 0 when no expiry is stored, which makes any token count as expired.
        return prefs.getLong(SPOTIFY_TOKEN_EXPIRES_AT, 0);
    }

    public String getSpotifyAccessToken() {
        return prefs.getString(SPOTIFY_ACCESS_TOKEN, null);
    }

    public boolean isSpotifyAccessTokenValid() {
        // Valid only while the current time is before the stored expiry and the token is
        // non-empty. For example, with no stored expiry, 0 fails the first test and the result is
        // false.
        return System.currentTimeMillis() < getSpotifyTokenExpiresAt() && !TextUtils.isEmpty(getSpotifyAccessToken());
    }
}
