/*
 * Sends the progress screen's analytics events through one shared Tracking instance, and each
 * public method reports one event with fixed names and parameters. Plan settings events go through
 * a private helper that tags them with the plan_settings screen before adding their own
 * parameters. The other methods call tracking directly or hand off to its shared helpers with the
 * PROGRESS position. The class keeps no state besides the injected Tracking.
 */
package com.beltelio.presentation.features.progress

import com.google.firebase.analytics.ParametersBuilder
import com.beltelio.presentation.features.reminder.createReminderTracking
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import java.util.UUID

class ProgressScreenTracking(private val tracking: Tracking) {

    /**
     * Sets firebase_screen before running the caller's block, so every plan settings event carries
     * it; the default empty block sends only that tag.
     */
    private fun trackPlanSettingsScreenEvent(eventName: String, block: ParametersBuilder.() -> Unit = {}) {
        tracking.track(eventName) {
            param("firebase_screen", "plan_settings")
            block()
        }
    }

    fun trackFitnessTrackerConnect() = tracking.fitnessTrackingConnect(TrackingPosition.PROGRESS)

    fun trackFitnessTrackerConnected() = tracking.fitnessTrackingConnected(TrackingPosition.PROGRESS)

    fun trackAcceptMetricsConsent() = tracking.track("accept_metrics_consent")

    fun trackEditTarget() = tracking.track("edit_target_clicked")

    /**
     * The program UUID is sent in its string form alongside the position given by the caller.
     */
    fun trackEndProgram(programId: UUID, position: String) =
        trackPlanSettingsScreenEvent("end_program") {
            param("id", programId.toString())
            param("position", position)
        }

    fun trackPauseProgram(programId: UUID, position: String) =
        trackPlanSettingsScreenEvent("pause_program") {
            param("id", programId.toString())
            param("position", position)
        }

    fun trainingProgramSettingsEnd() = tracking.trainingProgramSettingsEnd()

    fun trackResumeProgram(programId: UUID, position: String) =
        trackPlanSettingsScreenEvent("resume_program") {
            param("id", programId.toString())
            param("position", position)
        }

    fun trackOpenStatistics() = tracking.statisticsOpen(TrackingPosition.PROGRESS)

    fun trackChangeTrackingDays(position: String) =
        trackPlanSettingsScreenEvent("change_training_days") {
            param("position", position)
        }

    fun trackEditMyPlan() = tracking.track("edit_my_plan")

    fun trackEditOpenTraining() = tracking.track("edit_open_training")

    fun trackSetTarget() = tracking.track("set_target_clicked")

    /**
     * A missing previous target is sent as -1, so old = null and new = 5 send old -1 and new 5;
     * both are widened to Long for the builder.
     */
    fun trackTargetSet(old: Int?, new: Int) = tracking.track("target_set") {
        param("old", old?.toLong() ?: -1L)
        param("new", new.toLong())
    }

    fun trackTargetReached(target: Int) = tracking.track("target_reached") {
        param("value", target.toLong())
    }

    fun trackSeeMetric(metric: String) = tracking.track("see_metric") {
        param("name", metric)
    }

    fun trackSeeBenchmark(name: String) = tracking.track("see_benchmark") {
        param("name", name)
    }

    fun trackSeeStatistics(timeframe: String) = tracking.track("see_statistics") {
        param("timeframe", timeframe)
    }

    fun trackSeeAllMetrics() = tracking.track("see_metrics")

    fun trackSeeAllBenchmarks() = tracking.track("see_benchmarks")

    /**
     * The position is the enum constant's name in lower case, so PROGRESS is sent as progress.
     */
    fun trackOpenFitnessCheck() = tracking.track("open_fitness_check") {
        param("position", TrackingPosition.PROGRESS.name.lowercase())
    }

    fun trackStartFitnessCheck() = tracking.track("start_fitness_check")

    fun trackCompleteFitnessCheck() = tracking.track("complete_fitness_check")

    /**
     * createReminderTracking is called again on each call, with this tracking and the label
     * progress.
     */
    fun trackOpenReminder() = createReminderTracking(tracking, "progress").trackReminderOpen()

    fun trackSeeTimeline() = tracking.track("see_timeline") {
        param("position", TrackingPosition.PROGRESS.name.lowercase())
    }

    fun trackSeeAllBadges() = tracking.track("see_badges") {
        param("position", TrackingPosition.PROGRESS.name.lowercase())
    }

    fun trackMetricsAdded(metric: String) = tracking.track("add_metric") {
        param("name", metric)
    }

    fun trackStartUsingMetrics() = tracking.track("start_using_metrics")
}
