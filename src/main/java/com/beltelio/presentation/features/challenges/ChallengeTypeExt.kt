/*
 * Maps each challenge type to a tracking position string, and both group kinds share the community
 * value.
 */
package com.beltelio.presentation.features.challenges

import com.beltelio.common.models.Challenge

val Challenge.Type.trackingPosition: String
    get() = when (this) {
        is Challenge.Type.Individual -> "challenges"
        is Challenge.Type.Group.Community,
        is Challenge.Type.Group.SocialImpact -> "challenges_community"
    }
