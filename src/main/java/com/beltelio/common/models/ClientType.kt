/*
 * Lists client platforms in phone and TV variants, plus an UNKNOWN value.
 */
package com.beltelio.common.models

enum class ClientType {
    ANDROID,
    ANDROIDTV,
    AMAZON,
    AMAZONTV,
    UNKNOWN
}
