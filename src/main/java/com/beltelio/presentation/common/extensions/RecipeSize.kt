/*
 * Three named recipe sizes with integer values, private to this file.
 */
package com.beltelio.presentation.common.extensions

private enum class RecipeSize(val size: Int) {
    SMALL(450),
    MEDIUM(670),
    LARGE(2048)
}
