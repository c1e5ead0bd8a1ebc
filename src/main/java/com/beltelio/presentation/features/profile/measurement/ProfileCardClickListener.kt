/*
 * Callback for taps on a profile card, identified by its ProfileCardType.
 */
package com.beltelio.presentation.features.profile.measurement

import com.beltelio.presentation.features.profile.ProfileCardType

internal interface ProfileCardClickListener {
    fun onProfileCardClicked(profileCardType: ProfileCardType)
}
