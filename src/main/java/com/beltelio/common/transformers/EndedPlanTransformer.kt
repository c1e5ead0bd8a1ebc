/*
 * Converts an ended plan DTO and its nested program into models. Level goes through
 * Level.fromValue and goal through its own toModel, while the ids and followupProgramId are copied
 * as they are.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Level
import com.beltelio.network.dtos.EndedPlan
import com.beltelio.common.models.EndedPlan as EPlan

fun EndedPlan.toModel(): EPlan =
    EPlan(
        id = this.id,
        program = this.program.toModel()
    )

fun EndedPlan.Program.toModel(): EPlan.Program =
    EPlan.Program(
        id = this.id,
        level = Level.fromValue(this.level),
        goal = this.goal.toModel(),
        followupProgramId = this.followupProgramId
    )
