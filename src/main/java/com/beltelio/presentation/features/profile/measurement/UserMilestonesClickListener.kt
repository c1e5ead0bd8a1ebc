/*
 * Callback that milestone rows use to report which milestone card was tapped.
 */
package com.beltelio.presentation.features.profile.measurement

import com.beltelio.common.models.UserMilestone

interface UserMilestonesClickListener {

    fun onUserMilestoneCardClicked(userMilestone: UserMilestone)

}
