/*
 * A two-value enum separating the Mobile and Tablet device classes.
 */
package com.beltelio.compose.theme

enum class Device {
    Mobile,
    Tablet,
}
