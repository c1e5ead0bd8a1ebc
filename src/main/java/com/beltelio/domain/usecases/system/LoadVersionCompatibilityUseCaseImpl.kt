/*
 * Starts a fetch of version update options, the data GetVersionCompatibilityUseCaseImpl consults
 * through shouldRequestUpdate.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.LoadVersionCompatibilityUseCase
import com.beltelio.data.repositories.tasks.VersionUpdateOptions

class LoadVersionCompatibilityUseCaseImpl(
    private val versionUpdateOptions: VersionUpdateOptions
) : LoadVersionCompatibilityUseCase {

    override operator fun invoke() {
        versionUpdateOptions.fetch()
    }

}
