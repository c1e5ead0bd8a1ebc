/*
 * Holds the week length used to turn day counts into whole weeks.
 */
@file:JvmName("GetPastPeriodStringUseCaseImplKt")

package com.beltelio.domain.usecases

const val DAYS_IN_A_WEEK = 7
