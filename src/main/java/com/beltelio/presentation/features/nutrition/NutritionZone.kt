/*
 * Names the three zones that Float.getZone assigns to values by fixed ranges.
 */
package com.beltelio.presentation.features.nutrition

enum class NutritionZone {
    BASIC, GREEN, CLEAN
}
