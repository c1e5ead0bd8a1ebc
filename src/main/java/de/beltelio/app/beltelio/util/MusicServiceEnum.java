/*
 * Lists the music sources a user can pick; MusicSettings stores the chosen constant by its name.
 */
package de.beltelio.app.beltelio.util;

public enum MusicServiceEnum {
    BELTELIO,
    NONE,
    SPOTIFY
}
