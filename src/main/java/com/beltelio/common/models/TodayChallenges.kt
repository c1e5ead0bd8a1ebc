/*
 * Groups a list of Challenge items under a single title string.
 */
package com.beltelio.common.models

data class TodayChallenges (val title: String,
                            val challenges: List<Challenge>)
