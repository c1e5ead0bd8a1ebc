/*
 * Maps a Gender to its label; every value except MALE gets the female label.
 */
package com.beltelio.presentation.common

import androidx.annotation.StringRes

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.common.Gender

@StringRes
fun Gender.getDescriptionRes() = if (this == Gender.MALE) R.string.male else R.string.female
