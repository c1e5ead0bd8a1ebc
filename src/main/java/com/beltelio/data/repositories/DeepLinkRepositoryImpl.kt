/*
 * Stores and reads the deep link URL by passing both calls straight to UserSettings, holding no
 * state itself.
 */
package com.beltelio.data.repositories

import com.beltelio.common.repositories.DeepLinkRepository
import com.beltelio.data.preferences.UserSettings

class DeepLinkRepositoryImpl(private val userSettings: UserSettings) : DeepLinkRepository {

    override fun get(): String? = userSettings.getDeepLink()

    override fun set(deepLinkUrl: String) = userSettings.setDeepLink(deepLinkUrl)
}
