/*
 * Lists three nutrition zones with no data or behaviour of their own.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry

enum class NutritionZone {
    BASIC,
    GREEN,
    CLEAN
}
