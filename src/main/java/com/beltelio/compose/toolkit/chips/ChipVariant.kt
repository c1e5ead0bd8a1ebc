/*
 * Chip sizes, keyed to the dimensions and styles in ChipDefaultsKt.
 */
package com.beltelio.compose.toolkit.chips

enum class ChipVariant {
    ExtraSmall,
    Small,
    Medium,
    Large,
}
