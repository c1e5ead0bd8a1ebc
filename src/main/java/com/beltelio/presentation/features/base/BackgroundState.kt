/*
 * Records which kind of background was bound last, so it can be bound again on resume.
 */
package com.beltelio.presentation.features.base

internal enum class BackgroundState {
    NONE,
    GOAL_OVERLAY,
    PLAN_TV,
    RESOURCE,
    URL,
    SINGLE_PLAN_TV,
    DRAWABLE
}
