/*
 * Enumerates the GOOGLE_PLAY and AMAZON store types plus an INVALID value.
 */
package com.beltelio.common.models

enum class StoreType {
    GOOGLE_PLAY,
    AMAZON,
    INVALID,
}
