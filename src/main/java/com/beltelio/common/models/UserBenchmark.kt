/*
 * Serializable record of one user's benchmark result: id, title, instant and total score.
 */
package com.beltelio.common.models

import java.io.Serializable

import kotlinx.datetime.Instant

data class UserBenchmark(val benchmarkId: Long,
                         val benchmarkTitle: String,
                         val dateInstant: Instant,
                         val total: Int) : Serializable
