/*
 * Holds an ended plan's id and its program, for kotlinx serialization.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class EndedPlan(
    val id: String,
    val program: Program
) {
    /**
     * followupProgramId defaults to null, so input without that field still decodes.
     */
    @Serializable
    data class Program(
        val id: Long,
        val level: Int,
        val goal: Goal,
        val followupProgramId: Long? = null
    )
}
