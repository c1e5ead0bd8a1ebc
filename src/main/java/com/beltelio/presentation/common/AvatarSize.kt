/*
 * Chooses which padding and size dimensions createCircleAvatarImage applies.
 */
package com.beltelio.presentation.common

enum class AvatarSize {
    MENU_DRAWER,
    SETTINGS_MENU,
    PROFILE
}
