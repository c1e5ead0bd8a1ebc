/*
 * Bundles plans with statistics values keyed by StatisticsType, each value's type left open.
 */
package com.beltelio.common.models

data class TrainingStatistics (val plans: List<Plan>,
                               val statistics: Map<StatisticsType, StatisticsValue<*>>)
