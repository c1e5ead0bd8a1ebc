/*
 * Pairs each of three named sizes with a fixed integer value.
 */
package com.beltelio.presentation.common

enum class RecipeSize(val size: Int) {
    SMALL(450),
    MEDIUM(670),
    LARGE(2048)
}
