/*
 * Groups nutrition models: a Program bundles point-scored Actions, and a Plan ties a Program to a
 * start time, an average and a food-type filter.
 */
package com.beltelio.common.models

import java.io.Serializable
import kotlin.jvm.JvmInline

object Nutrition {

    data class Action(
        val id: Long,
        val type: Type,
        val title: String,
        val subtitle: String?,
        val points: Int
    ) : Serializable {
        enum class Type {
            DDD,
            MEAL,
            BONUS
        }
    }

    data class Program(
        val id: Long,
        val type: Type,
        val points: Int,
        val actions: List<Action>
    ) : Serializable {
        enum class Type {
            WEIGHT_LOSS,
            FIT_HEALTHY
        }
    }

    data class Plan(
        val id: Long,
        val average: Average,
        val startTime: Long,
        val program: Program,
        val filter: Filter
    ) : Serializable {
        /**
         * Being a Set, foodTypes keeps each id once, so duplicates collapse.
         */
        data class Filter(val foodTypes: Set<Long>) : Serializable

        /**
         * Average wraps one Float and is usually stored as a bare Float at runtime.
         */
        @JvmInline
        value class Average(val value: Float)

        /**
         * Refers to an outer Action through actionId and keeps its own points and recordTime.
         */
        data class Action(
            val id: Long,
            val actionId: Long,
            val points: Int,
            val recordTime: Long
        )
    }
}
