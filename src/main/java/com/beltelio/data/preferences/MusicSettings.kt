/*
 * Keeps the chosen music service and a Spotify access token with its expiry in a private
 * SharedPreferences file named music_settings. setSpotifyData stores the token and expiry together
 * in one edit. Callers check isSpotifyAccessTokenValid before using spotifyAccessToken. The
 * selected service is stored by enum name and read back as a MusicServiceEnum.
 */
package com.beltelio.data.preferences

import android.content.Context
import android.text.TextUtils
import com.beltelio.data.entities.MusicServiceEnum

class MusicSettings(context: Context) {
    
    companion object {
        const val PREFS_FILE = "music_settings"

        private const val SPOTIFY_ACCESS_TOKEN = "spotify_access_token"
        private const val SPOTIFY_TOKEN_EXPIRES_AT = "spotify_token_expires_at"
        private const val MUSIC_SELECTED_CONFIG = "music_selected_config"
    }

    private val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    /**
     * True only while the stored expiry, compared as epoch milliseconds, is still ahead and a
     * non-empty token exists; with nothing stored the expiry reads 0, so this is false.
     */
    val isSpotifyAccessTokenValid: Boolean
        get() = System.currentTimeMillis() < spotifyTokenExpiresAt && !TextUtils.isEmpty(spotifyAccessToken)

    val spotifyAccessToken: String?
        get() = prefs.getString(SPOTIFY_ACCESS_TOKEN, null)

    private val spotifyTokenExpiresAt: Long
        get() = prefs.getLong(SPOTIFY_TOKEN_EXPIRES_AT, 0)

    val musicSelectedConfig: MusicServiceEnum
        get() {
            val configName = prefs.getString(MUSIC_SELECTED_CONFIG, MusicServiceEnum.NONE.name)
            // An unknown stored name makes valueOf throw IllegalArgumentException and a null trips
            // the !!, so both fall back to NONE.
            return try {
                MusicServiceEnum.valueOf(configName!!)
            } catch (ignored: IllegalArgumentException) {
                MusicServiceEnum.NONE
            } catch (ignored: NullPointerException) {
                MusicServiceEnum.NONE
            }
        }


    fun setMusicSelectedConfig(musicServiceEnum: MusicServiceEnum) {
        val edit = prefs.edit()
        edit.putString(MUSIC_SELECTED_CONFIG, musicServiceEnum.name)
        edit.apply()
    }

    fun setSpotifyData(accessToken: String?, expiresAt: Long) {
        val edit = prefs.edit()
        edit.putString(SPOTIFY_ACCESS_TOKEN, accessToken)
        edit.putLong(SPOTIFY_TOKEN_EXPIRES_AT, expiresAt)
        edit.apply()
    }
}
