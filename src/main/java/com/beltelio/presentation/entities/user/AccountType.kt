/*
 * Lists the account states and looks one up by its exact constant name, giving null when nothing
 * matches.
 */
package com.beltelio.presentation.entities.user

enum class AccountType {
    PREMIUM,
    PREMIUM_PAUSED,
    INACTIVE,
    FREEMIUM,
    LOGGED_OUT;

    companion object {
        fun fromName(name: String): AccountType? {
            return AccountType.values().find { it.name == name }
        }
    }
}
