/*
 * Posts a feedback body and fetches surveys for programs, challenges and workouts, with separate
 * completed variants for programs and workouts. Every survey call is a parameterless GET returning
 * NetworkResult<Survey>.
 */
package com.beltelio.network.services

import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.Feedback
import com.beltelio.network.dtos.Survey
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FeedbackService {
    @POST("api/v3/feedback")
    suspend fun submitFeedback(@Body feedback: Feedback): NetworkResult<Unit>

    /**
     * Completed variants add a completed segment to the base survey path.
     */
    @GET("api/v3/feedback/program/completed")
    suspend fun getProgramCompletedSurvey(): NetworkResult<Survey>

    @GET("api/v3/feedback/program")
    suspend fun getProgramSurvey(): NetworkResult<Survey>

    @GET("api/v3/feedback/challenge")
    suspend fun getChallengeSurvey(): NetworkResult<Survey>

    @GET("api/v3/feedback/workout")
    suspend fun getWorkoutSurvey(): NetworkResult<Survey>

    @GET("api/v3/feedback/workout/completed")
    suspend fun getWorkoutCompletionSurvey(): NetworkResult<Survey>
}
