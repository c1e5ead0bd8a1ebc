/*
 * Builds the data a challenge card shows: a list of metadata entries and an optional status label.
 * Both results are cached with remember keyed on the challenge, so they are rebuilt only when a
 * different challenge value is passed. Individual and group challenges differ only in their second
 * metadata entry and in which progress counts the label uses.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.beltelio.common.models.Challenge

@Composable
fun rememberChallengeCardMetadata(challenge: Challenge): List<ChallengeMetadata> = remember(challenge) {
    when (val type = challenge.type) {
        is Challenge.Type.Individual -> {
            val difficulty = challenge.difficulty
            // listOfNotNull drops the difficulty entry when difficulty is null, so the list holds
            // one or two entries with the type entry always first.
            listOfNotNull(
                ChallengeMetadata.Type(type.title, type.imageUrl),
                difficulty?.let { ChallengeMetadata.Difficulty(it) },
            )
        }

        is Challenge.Type.Group -> {
            // A count of zero or less becomes null, so a group card shows no participants entry
            // rather than a zero.
            val participants = challenge.participants.takeIf { it > 0 }
            listOfNotNull(
                ChallengeMetadata.Type(type.title, type.imageUrl),
                participants?.let { ChallengeMetadata.Participants(it) },
            )
        }
    }
}

@Composable
fun rememberChallengeStatusCardLabel(challenge: Challenge): ChallengeStatusLabel? = remember(challenge) {
    val progress = challenge.progress
    val type = challenge.type
    val isTypeCompleted = (type as? Challenge.Type.Group)?.isCompleted == true

    // Completion takes priority over any joined state, whether it comes from the group type or
    // from the challenge's own progress.
    if (isTypeCompleted || progress.isCompleted) {
        ChallengeStatusLabel.Completed
    } else if (progress is Challenge.Progress.Joined) {
        // Individual counts appear only once at least one is completed; for example, 0 of 5 falls
        // through to the plain Joined label.
        if (type !is Challenge.Type.Group && progress.completed > 0) {
            ChallengeStatusLabel.IndividualProgress(progress.completed, progress.total)
        } else if (type is Challenge.Type.Group && type.progress > 0) {
            ChallengeStatusLabel.CommunityProgress(type.progress, type.goal)
        } else {
            ChallengeStatusLabel.Joined
        }
    } else {
        // Null means the challenge is neither joined nor completed, so callers show no label.
        null
    }
}
