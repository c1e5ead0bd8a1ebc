/*
 * Records the version-request date through VersionUpdateOptions, the type whose
 * shouldRequestUpdate backs GetVersionCompatibilityUseCaseImpl.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.UpdateVersionCompatibilityUseCase
import com.beltelio.data.repositories.tasks.VersionUpdateOptions

class UpdateVersionCompatibilityUseCaseImpl(
    private val versionUpdateOptions: VersionUpdateOptions
) : UpdateVersionCompatibilityUseCase {

    override operator fun invoke() {
        versionUpdateOptions.updateVersionRequestDate()
    }

}
