/*
 * List entries: either a program wrapping one ProgramV1Dto, or a data-less call-to-action.
 */
package com.beltelio.presentation.features.onboarding

import beltelio.rest.dto.v1.program.ProgramV1Dto

sealed class RecommendationItem {
    class ProgramRecommendation(val freeProgram: ProgramV1Dto) : RecommendationItem()
    object CallToAction : RecommendationItem()
}
