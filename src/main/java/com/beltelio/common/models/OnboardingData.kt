/*
 * An immutable data class that holds two required consent flags and a set of optional profile and
 * goal answers.
 */
package com.beltelio.common.models

import beltelio.rest.dto.common.UnitSystem
import kotlinx.datetime.Instant

/**
 * Only the two consent flags are required; every other field may be null.
 */
data class OnboardingData(
    val isNewsletterAllowed: Boolean,
    val isVitalDataAllowed: Boolean,
    val difficulty: Difficulty?,
    val firstName: String?,
    val birthday: Instant?,
    val lastName: String?,
    val gender: Gender?,
    val goalId: Long?,
    val grams: Long?,
    val units: UnitSystem?,
    val programId: Long?,
)
