/*
 * Contract to schedule or cancel a Schedule and to report whether scheduling is enabled.
 */
package com.beltelio.common.platform

interface Scheduler {
    fun isEnabled(): Boolean
    fun schedule(schedule: Schedule)
    fun cancel(schedule: Schedule)
}
