/*
 * Maps a user's gender to the other one for display or matching.
 */
package com.beltelio.common.extensions

import com.beltelio.common.models.Gender
import com.beltelio.common.models.User

val User.oppositeGender: Gender
    get() = when (gender) {
        Gender.Female -> Gender.Male
        else -> Gender.Female
    }
