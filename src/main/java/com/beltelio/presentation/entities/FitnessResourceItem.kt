/*
 * Wraps a fitness video DTO as a timeline item, passing 1 to BaseTimelineItem.
 */
package com.beltelio.presentation.entities

import com.beltelio.data.entities.BaseTimelineItem
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class FitnessResourceItem(
    val videoResource: FitnessVideoResourceV1Dto
) : BaseTimelineItem(1)
