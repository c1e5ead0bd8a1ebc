package com.beltelio.presentation.common.lists

/**
 * Chooses which side of the current item to preload.
 */
enum class LoadDirectionEnum {
    NONE,       // no preloading
    PREVIOUS,   // preloading past the current item in the list
    NEXT,       // preloading the future from the current item in the list
}
