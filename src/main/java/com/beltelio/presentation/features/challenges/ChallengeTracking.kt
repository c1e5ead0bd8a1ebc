/*
 * Sends analytics events for a single challenge's detail screen. Each public method names an event
 * and fills in its parameters. The private track wrapper passes them to Tracking after adding the
 * screen parameter. The challenge id given at construction goes into every event, and the methods
 * need no call order.
 */
package com.beltelio.presentation.features.challenges

import com.google.firebase.analytics.ParametersBuilder
import com.beltelio.presentation.features.tracking.Tracking

class ChallengeTracking(
    private val challengeId: String,
    private val tracking: Tracking
) {
    // Every event is tagged with the challenge detail screen before the caller's parameters
    private fun track(eventName: String, builder: ParametersBuilder.() -> Unit) =
        tracking.track(eventName) {
            param("firebase_screen", "challenge_detail")
            builder.invoke(this)
        }

    fun joinChallenge() = track("challenge_joined") { param("challenge_id", challengeId) }

    fun openArticle(name: String, position: Int) = track("blog_article_opened") {
        param("article_name", name)
        param("challenge_id", challengeId)
        // Int arguments are widened to Long here and for workout_index, while the workout id is
        // already a Long.
        param("position", position.toLong())
    }

    fun playWorkoutClicked(workoutId: Long, indexInRow: Int, position: String) =
        track("workout_play") {
            param("workout_id", workoutId)
            param("position", position)
            param("workout_index", indexInRow.toLong())
            param("challenge_id", challengeId)
        }

    fun quitChallenge() = track("challenge_quit") { param("challenge_id", challengeId) }
}
