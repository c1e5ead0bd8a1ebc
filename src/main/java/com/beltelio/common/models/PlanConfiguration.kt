/*
 * Carries a plan's optional program id, training weekdays and filters as Serializable data, so the
 * whole configuration can be serialized at once.
 */
package com.beltelio.common.models

import java.io.Serializable
import java.time.DayOfWeek

data class PlanConfiguration(
    val programId: Long?,
    val trainingDays: List<DayOfWeek>?,
    val filters: Filters?
): Serializable {
      /**
       * Filters must be Serializable too, since serializing a PlanConfiguration with non-null
       * filters would otherwise throw NotSerializableException.
       */
      data class Filters(
          val goalIds: List<Int>,
          val intensityLevelIds: List<Int>,
          val minDurationInSeconds: Int,
          val maxDurationInSeconds: Int,
          val categoryIds: List<Int>
      ): Serializable
}
