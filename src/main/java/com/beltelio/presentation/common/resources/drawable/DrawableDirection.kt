/*
 * Side of a TextView where a compound drawable is placed.
 */
package com.beltelio.presentation.common.resources.drawable

enum class DrawableDirection {
    TOP,
    BOTTOM,
    START,
    END
}
