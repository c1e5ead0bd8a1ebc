/*
 * Deep link kinds, some of them tied to a menu item. Each kind is matched by its name against the
 * deep link held in the app's injection.
 */
package com.beltelio.presentation.features.recommendationrow

import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.MenuItemEnum

/**
 * menuItem defaults to null, so NONE, OPEN_AD, WELCOME_LOGIN and GO_PREMIUM have no menu item.
 */
enum class DeepLinkType (val menuItem: MenuItemEnum? = null) {
    NONE,
    OPEN_AD,
    WELCOME_LOGIN,
    MY_TRAINING(MenuItemEnum.HOME),
    PROGRAMS(MenuItemEnum.PROGRAMS),
    WORKOUTS(MenuItemEnum.WORKOUTS),
    GO_PREMIUM;

    fun isCurrentDeepLink(): Boolean = App.instance.injection.deepLink.name == name

    companion object {
        /**
         * A null stored name gives NONE. A name with no matching entry makes first throw
         * NoSuchElementException.
         */
        fun getCurrentDeepLink() : DeepLinkType {
            return App.instance.injection.deepLink.name?.let { deepLinkName ->
                DeepLinkType.entries.first { deepLinkName == it.name }
            } ?: NONE
        }
    }
}
