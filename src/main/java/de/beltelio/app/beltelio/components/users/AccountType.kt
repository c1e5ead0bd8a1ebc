/*
 * Tiers that AccountManager.selectAccountType assigns to the current account.
 */
package de.beltelio.app.beltelio.components.users

enum class AccountType {
    PREMIUM,
    PREMIUM_PAUSED,
    INACTIVE,
    GUEST,
    FREEMIUM,
    LOGGED_OUT
}
