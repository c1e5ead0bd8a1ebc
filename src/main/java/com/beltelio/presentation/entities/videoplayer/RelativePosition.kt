/*
 * Four enum constants, BEFORE, EXACT, BEYOND and AFTER, with no other members.
 */
package com.beltelio.presentation.entities.videoplayer

enum class RelativePosition  {
    BEFORE,

    EXACT,

    BEYOND,

    AFTER
}
