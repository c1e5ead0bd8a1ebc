/*
 * Names the deep-link targets as plain constants that carry no data.
 */
package com.beltelio.presentation.entities

enum class DeepLinkDescription {
    EXPRESS,
    MY_GOAL,
    PAID_PROGRAMS,
    FITNESS_PROFILE,
    NEXT_PROGRAM,
    START_EXPERIENCE,
    RECIPES,
    PLATFORMS,
    TEST_PROGRAM
}
