/*
 * Reports VersionUpdateOptions.shouldRequestUpdate(); the same options type is fetched by
 * LoadVersionCompatibilityUseCaseImpl and dated by UpdateVersionCompatibilityUseCaseImpl.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.GetVersionCompatibilityUseCase
import com.beltelio.data.repositories.tasks.VersionUpdateOptions

class GetVersionCompatibilityUseCaseImpl(
    private val versionUpdateOptions: VersionUpdateOptions
) : GetVersionCompatibilityUseCase {

    override operator fun invoke() = versionUpdateOptions.shouldRequestUpdate()

}
