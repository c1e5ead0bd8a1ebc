/*
 * Holds a milestone's id, title, instant and total, marked as java.io.Serializable.
 */
package com.beltelio.common.models

import java.io.Serializable
import kotlinx.datetime.Instant

data class UserMilestone(
    val milestoneId: Long,
    val milestoneTitle: String,
    val dateInstant: Instant,
    val total: Int
) : Serializable
