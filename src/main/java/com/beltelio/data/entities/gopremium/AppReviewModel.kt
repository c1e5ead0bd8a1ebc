/*
 * Immutable holder of one review's title, date and comment as strings.
 */
package com.beltelio.data.entities.gopremium

data class AppReviewModel(
    val title: String,
    val date: String,
    val comment: String
)
