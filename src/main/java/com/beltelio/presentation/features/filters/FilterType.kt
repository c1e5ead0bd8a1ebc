/*
 * Lists the three kinds of choice a filter can offer.
 */
package com.beltelio.presentation.features.filters

enum class FilterType {
    TOGGLE_CHOICE,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE
}
