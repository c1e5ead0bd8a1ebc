/*
 * Holds a trainer's display name, a query string and an optional image URL.
 */
package com.beltelio.presentation.features.fitness.compose

data class TrainerPresentation(
    val name: String,
    val query: String,
    val imageUrl: String?
)
