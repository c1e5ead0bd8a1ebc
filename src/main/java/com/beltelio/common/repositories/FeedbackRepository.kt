/*
 * Fetches a survey and submits user feedback, both as suspending one-shot calls.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Feedback
import com.beltelio.common.models.Survey

interface FeedbackRepository {
    suspend fun getSurvey(): Survey
    suspend fun submitFeedback(feedback: Feedback)
}
