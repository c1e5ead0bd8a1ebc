/*
 * Holds one challenge as a serializable record with its dates (kept as plain strings), texts,
 * lifecycle state, difficulty, participant count and progress, where progress is either not joined
 * or joined with completed and total counts.
 */
package com.beltelio.database.entities

import kotlinx.serialization.Serializable

@Serializable
data class Challenge(
    val id: String,
    val startDate: String,
    val endDate: String,
    val state: State,
    val difficulty: Difficulty,
    val title: String,
    val subtitle: String,
    val description: String,
    val participants: Int,
    val progress: Progress,
    val backgroundImageUrl: String?,
){
    @Serializable
    enum class State {
        INACTIVE,
        ACTIVE,
        ENDED
    }

    @Serializable
    enum class Difficulty {
        EASY,
        MEDIUM,
        HARD
    }

    /**
     * As a sealed serializable class, kotlinx.serialization encodes a class discriminator so
     * decoding can tell NotJoined from Joined.
     */
    @Serializable
    sealed class Progress {
        @Serializable
        object NotJoined : Progress()

        @Serializable
        data class Joined(
            val completed: Int,
            val total: Int,
            val title: String,
            val description: String,
            val imageUrl: String?,
            val isCompleted: Boolean
        ) : Progress()
    }
}
