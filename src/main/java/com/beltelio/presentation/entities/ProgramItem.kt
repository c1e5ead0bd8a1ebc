/*
 * Wraps a program DTO as a timeline item, passing 1 to BaseTimelineItem.
 */
package com.beltelio.presentation.entities

import com.beltelio.data.entities.BaseTimelineItem
import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramItem(
    val program: ProgramV1Dto
) : BaseTimelineItem(1)
