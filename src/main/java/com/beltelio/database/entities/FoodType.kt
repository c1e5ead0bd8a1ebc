/*
 * Pairs a food type's UUID string with its display label.
 */
package com.beltelio.database.entities

data class FoodType(
    val foodTypeUuid: String,
    val label: String,
)
