/*
 * Converts onboarding answers between the domain model and its persistence object, in both
 * directions. Gender and difficulty are stored as enum ordinals, unit system as the enum name, and
 * birthday as epoch milliseconds, so each direction must mirror the other field for field.
 */
package com.beltelio.data.mapper

import com.beltelio.common.models.Difficulty
import com.beltelio.common.models.Gender
import com.beltelio.common.models.OnboardingData
import com.beltelio.data.entities.OnboardingPersistenceObject
import beltelio.rest.dto.common.UnitSystem
import kotlinx.datetime.Instant

fun OnboardingPersistenceObject.toModel(): OnboardingData {
    // An ordinal outside the enum's range gives null rather than throwing, and the meaning of a
    // stored ordinal depends on the enum's declaration order.
    val gender = Gender.entries.firstOrNull { it.ordinal == genderOrdinal }
    val difficulty = Difficulty.entries.firstOrNull { it.ordinal == difficultyOrdinal }

    // Unlike the ordinal lookups, valueOf throws IllegalArgumentException if the stored units name
    // matches no UnitSystem constant.
    return OnboardingData(
        firstName = firstName,
        lastName = lastName,
        gender = gender,
        goalId = goalId,
        difficulty = difficulty,
        isNewsletterAllowed = isNewsletterAllowed,
        isVitalDataAllowed = isVitalDataAllowed,
        birthday = birthday?.let { Instant.fromEpochMilliseconds(it) },
        grams = grams,
        units = units?.let(UnitSystem::valueOf),
        programId = programId
    )
}

/**
 * Null gender, difficulty, birthday or units stay null, so a round trip through toModel returns
 * the same values.
 */
fun OnboardingData.toPersistenceObject(): OnboardingPersistenceObject {
    return OnboardingPersistenceObject(
        firstName = firstName,
        lastName = lastName,
        genderOrdinal = gender?.ordinal,
        difficultyOrdinal = difficulty?.ordinal,
        goalId = goalId,
        isNewsletterAllowed = isNewsletterAllowed,
        isVitalDataAllowed = isVitalDataAllowed,
        birthday = birthday?.toEpochMilliseconds(),
        grams = grams,
        units = units?.name,
        programId = programId
    )
}
