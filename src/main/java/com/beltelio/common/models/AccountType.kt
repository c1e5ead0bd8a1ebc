/*
 * Lists five account states, from active or paused premium to freemium and logged out.
 */
package com.beltelio.common.models

enum class AccountType {
    PREMIUM,
    PREMIUM_PAUSED,
    INACTIVE,
    FREEMIUM,
    LOGGED_OUT,
}
