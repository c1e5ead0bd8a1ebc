/*
 * Immutable statistics record that attaches a Long value to a named muscle group identified by
 * uuid and id.
 */
package com.beltelio.common.models

data class StatisticsMuscleGroup(
    val uuid: String,
    val id: Long,
    val name: String,
    val value: Long,
)
