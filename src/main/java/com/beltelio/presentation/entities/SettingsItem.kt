/*
 * Closed set of settings entries: twelve parameterless data objects plus LoginWithCode, and a
 * `when` over them can be exhaustive; Serializable lets any instance pass through Java
 * serialization.
 */
package com.beltelio.presentation.entities

import java.io.Serializable

sealed class SettingsItem : Serializable {

    data object DeleteAccount : SettingsItem()
    data object EditProfile : SettingsItem()
    data object Reminder : SettingsItem()
    data object Newsfeed : SettingsItem()
    data object Feedback : SettingsItem()
    data object Terms : SettingsItem()
    data object Privacy : SettingsItem()
    data object Faq : SettingsItem()
    data object Service : SettingsItem()
    data object Imprint : SettingsItem()
    data object Main : SettingsItem()
    data object Bug : SettingsItem()

    /**
     * The code may be null, and equality between two instances compares it.
     */
    data class LoginWithCode(val code: String?) : SettingsItem()
}
