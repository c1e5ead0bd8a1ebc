package com.beltelio.common.models

enum class Level {
    EASY, MEDIUM, HARD;

    /**
     * Follows declaration order: EASY is 1, MEDIUM 2, HARD 3, so reordering entries changes each
     * value.
     */
    val value = ordinal + 1

    companion object {
        // Unknown values fall back to MEDIUM
        fun fromValue(value: Int): Level = when (value) {
            1 -> EASY
            3 -> HARD
            else -> MEDIUM
        }
    }
}
