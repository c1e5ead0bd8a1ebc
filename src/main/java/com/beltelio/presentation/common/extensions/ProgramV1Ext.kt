/*
 * Builds a background image URL from imageUrl, or null without one.
 */
package com.beltelio.presentation.common.extensions

import beltelio.rest.dto.v1.program.ProgramV1Dto

val ProgramV1Dto.backgroundUrl: String?
    get() = imageUrl?.let { it + "tv-backgroundimage-1080${getGenderPostfix()}.jpg" }
