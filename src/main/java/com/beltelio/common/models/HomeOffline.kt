/*
 * Bundles access scope, welcome message, downloaded workouts and feature configs into one
 * read-only value.
 */
package com.beltelio.common.models

data class HomeOffline(
    val accessScope: User.AccessScope,
    val welcomeMessage: String,
    val downloadedWorkouts: List<Workout>,
    val downloadedUserWorkouts: List<UserWorkout>,
    val featureConfigs: FeatureConfigs
)
