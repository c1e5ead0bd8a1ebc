/*
 * Two selection modes: a single item or multiple items.
 */
package com.beltelio.presentation.entities

enum class UserProgramSelectionEnum {
    SINGLE, MULTIPLE
}
