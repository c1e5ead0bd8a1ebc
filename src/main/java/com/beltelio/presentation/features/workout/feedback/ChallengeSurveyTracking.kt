/*
 * Extends the survey tracking contract with one extra event for leaving a challenge.
 */
package com.beltelio.presentation.features.workout.feedback

import com.beltelio.presentation.features.survey.SurveyTracking

interface ChallengeSurveyTracking : SurveyTracking {

    fun leaveChallenge()
}
