/*
 * Gathers up to six optional sections, each a titled item list.
 */
package com.beltelio.presentation.features.progress.presentation

/**
 * Every section defaults to null, so a default instance holds no sections and callers set only the
 * ones they build.
 */
data class ProgressPresentation(
    val streakSection: ProgressSectionPresentation<ProgressStreakPresentation>? = null,
    val targetSection: ProgressSectionPresentation<ProgressTargetPresentation>? = null,
    val statsSection: ProgressSectionPresentation<ProgressStatisticsPresentation>? = null,
    val badgesSection: ProgressSectionPresentation<ProgressBadgePresentation>? = null,
    val metricsSection: ProgressSectionPresentation<ProgressMetricsPresentation>? = null,
    val benchmarkSection: ProgressSectionPresentation<ProgressBenchmarkPresentation>? = null
)
