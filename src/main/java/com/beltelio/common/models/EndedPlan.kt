/*
 * Holds a plan id together with its program's id, level, goal and a nullable follow-up program id.
 */
package com.beltelio.common.models

data class EndedPlan(
    val id: String,
    val program: Program,
) {
    data class Program(
        val id: Long,
        val level: Level,
        val goal: Goal,
        val followupProgramId: Long?,
    )
}
