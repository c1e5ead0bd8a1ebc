/*
 * Kinds of recommendation card; their lowercased names are sent as the event type.
 */
package com.beltelio.presentation.features.tracking

enum class RecommendationType {
    RECIPE,
    PROGRAM,
    PLAN_WORKOUT,
    AD,
    WORKOUT
}
