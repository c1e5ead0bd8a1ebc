/*
 * Holds the test tag that GoPremiumHeader puts on its title text.
 */
package com.beltelio.presentation.features.gopremium

object GoPremiumHeaderTestTags {
    const val GoPremiumHeaderTitle = "GoPremiumHeaderTitle"
}
