package com.beltelio.presentation.entities

/** Valid values of blur radius */
enum class BlurRadius(val level: Int) {
    /** No blur */
    NONE(0),
    /** Min level for blur */
    MIN(5),
    /** Low level of blur */
    LOW(10),
    /** Medium level of blur */
    MEDIUM(20),
    /** Max level for blur */
    MAX(25)
}
