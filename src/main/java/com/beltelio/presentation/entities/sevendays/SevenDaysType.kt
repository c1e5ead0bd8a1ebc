/*
 * Enumerates six kinds of entries: one title and five cards.
 */
package com.beltelio.presentation.entities.sevendays

enum class SevenDaysType { TITLE_STEPS, CARD_CALORIES, CARD_WORKOUTS, CARD_STEPS, CARD_PERMISSIONS, CARD_ERROR }
