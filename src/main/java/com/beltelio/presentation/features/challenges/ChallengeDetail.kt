package com.beltelio.presentation.features.challenges

/**
 * Navigation items of the challenge detail section.
 *
 * @param route The target route for the challenge section.
 */
sealed class ChallengeDetail(val route: String) {
    /**
     * The default start screen of the challenge section.
     */
    object Challenge : ChallengeDetail("challengeDetail")

    /**
     * The detail screen of the challenge.
     */
    object Detail : ChallengeDetail("detail")

    /**
     * The survey screen for the challenge.
     *
     * It requires an argument which describes the position where for tracking the survey the user sent.
     */
    object Survey : ChallengeDetail("survey/{trackingPosition}") {
        /**
         * Generates the route including the tracking position.
         *
         * @param trackingPosition The tracking position.
         * @return The route including the tracking position.
         */
        fun createRoute(trackingPosition: String) = "survey/$trackingPosition"
    }
}
