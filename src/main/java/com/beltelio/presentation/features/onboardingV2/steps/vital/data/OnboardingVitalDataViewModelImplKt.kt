/*
 * Age limits and gram weight bounds for the vital-data step; only MIN_AGE is public.
 */
@file:JvmName("OnboardingVitalDataViewModelImplKt")

package com.beltelio.presentation.features.onboardingV2.steps.vital.data

const val MIN_AGE = 16
private const val MAX_AGE = 100
private const val DEFAULT_GRAMS = 85_000L
private const val MIN_GRAMS = 30_000
