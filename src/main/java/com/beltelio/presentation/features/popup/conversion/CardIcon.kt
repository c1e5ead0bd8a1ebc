/*
 * Lists four icon kinds for a card: unlocked, play, timer, locked.
 */
package com.beltelio.presentation.features.popup.conversion

enum class CardIcon {
    UNLOCKED,
    PLAY,
    TIMER,
    LOCKED
}
