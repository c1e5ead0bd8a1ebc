/*
 * Reads the user's mobile data setting from UserSettings each time it is invoked; nothing is
 * cached here.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.VerifyUserHasMobileDataEnabledUseCase
import com.beltelio.data.preferences.UserSettings

class VerifyUserHasMobileDataEnabledUseCaseImpl(
    private val userSettings: UserSettings
) : VerifyUserHasMobileDataEnabledUseCase {

    override operator fun invoke() = userSettings.isMobileDataEnabled

}
