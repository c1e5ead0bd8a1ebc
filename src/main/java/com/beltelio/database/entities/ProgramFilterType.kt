/*
 * Enumerates the three selection modes a program filter can use.
 */
package com.beltelio.database.entities

enum class ProgramFilterType {
    TOGGLE_CHOICE,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE,
}
