/*
 * Maps a gender to a label resource: MALE to the male label, any other value to the female label.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.shared.R
import beltelio.rest.dto.common.Gender

fun Gender.getDescriptionRes() =
    when (this) {
        Gender.MALE -> R.string.male
        else -> R.string.female
    }
