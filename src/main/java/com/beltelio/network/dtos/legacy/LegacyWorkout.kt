/*
 * Holds one workout record as decoded by kotlinx.serialization, with nested lists of videos,
 * challenges, annotations and playlists plus shared category, trainer and tool types. Every field
 * except id, imageUrl, intensity, muscleGroup and goal has a default, so input may omit it and the
 * default is filled in.
 */
package com.beltelio.network.dtos.legacy

import com.beltelio.network.dtos.Category
import com.beltelio.network.dtos.Goal
import com.beltelio.network.dtos.Intensity
import com.beltelio.network.dtos.MuscleGroup
import com.beltelio.network.dtos.Role
import com.beltelio.network.dtos.Tool
import com.beltelio.network.dtos.Trainer
import kotlinx.serialization.Serializable

/**
 * Decoding input that lacks any of the five fields without defaults fails with a serialization
 * exception rather than producing a partial object. A missing trainer is replaced by a fixed
 * placeholder Trainer.
 */
@Serializable
data class LegacyWorkout(
    val id:             Long,
    val urls:           List<LegacyVideoUrl> = emptyList(),
    val description:    String = "",
    val shortDescription:String = "",
    val title:          String = "",
    val imageUrl:       String,
    val categories:     List<Category> = emptyList(),
    val trainer:        Trainer = Trainer(9999999999L, "No Trainer \uD83E\uDD37\u200D"),
    val favoriteCount:  Long = 0L,
    val updateTime:     Long = 0L,
    val createTime:     Long = 0L,
    val popularity:     Long = 0L,
    val publishTime:    Long  = 0L,
    val favorite:          Boolean = false,
    val niw:            Boolean = false,
    val published:      Boolean = true,
    val free:           Boolean = false,
    val programIds:     Set<Long> = setOf(),
    val intensity:      Intensity,
    val muscleGroup:    MuscleGroup,
    val goal:           Goal,
    val tools:          List<Tool> = emptyList(),
    val challenges:     List<LegacyWorkoutChallenge> = emptyList(),
    val annotations:    List<LegacyAnnotation> = emptyList(),
    val calories:       Int = 0,
    val playlists:      List<LegacyPlaylist> = emptyList(),
    val durationSeconds:Int = 0,
    val roles:          List<Role> = emptyList(),
)
