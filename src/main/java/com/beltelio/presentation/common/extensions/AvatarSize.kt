/*
 * Names three avatar display contexts; no sizes or values are attached here.
 */
package com.beltelio.presentation.common.extensions

enum class AvatarSize {
    MENU_DRAWER, SETTINGS_MENU, PROFILE
}
