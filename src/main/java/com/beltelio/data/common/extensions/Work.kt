/*
 * Minute constants for periodic work: a 15-minute interval with 5 minutes of flex, and a relaxed
 * 60-minute interval with 30 minutes of flex.
 */
package com.beltelio.data.common.extensions

object Work {
    const val PERIODIC_INTERVAL_MINUTES = 15L
    const val PERIODIC_FLEX_MINUTES = PERIODIC_INTERVAL_MINUTES / 3L
    const val RELAXED_PERIODIC_INTERVAL_MINUTES = PERIODIC_INTERVAL_MINUTES * 4L
    const val RELAXED_PERIODIC_FLEX_MINUTES = RELAXED_PERIODIC_INTERVAL_MINUTES / 2L
}
