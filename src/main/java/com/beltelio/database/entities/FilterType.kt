/*
 * Values stored in Filter.type to classify each filter.
 */
package com.beltelio.database.entities

enum class FilterType {
    TOGGLE_CHOICE,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE
}
