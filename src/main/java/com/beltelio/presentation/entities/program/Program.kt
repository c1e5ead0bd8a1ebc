/*
 * Models a training program as an immutable value for recycler lists, identified by its id.
 */
package com.beltelio.presentation.entities.program

import com.beltelio.common.models.Role
import com.beltelio.presentation.common.recycler.Identifiable

data class Program(
        val id: Long,
        val title: String,
        val titleImageUrl: String,
        val backgroundImageUrl: String,
        val level: Int,
        val isContinuous: Boolean,
        val durationInWeeks: Int,
        val goal: Goal,
        val isRunning: Boolean,
        val roles: List<Role>,
) : Identifiable {
    override val identifier get() = id
    /**
     * The program's color is always the color of its goal.
     */
    val color get() = goal.color

    data class Goal(
            val id: Long,
            val name: String,
            val color: Int,
    )
}
