/*
 * Lists the two screen orientations as plain enum values.
 */
package com.beltelio.compose.theme

enum class Orientation {
    Portrait, Landscape
}
