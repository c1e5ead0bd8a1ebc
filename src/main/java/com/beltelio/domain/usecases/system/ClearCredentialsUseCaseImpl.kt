/*
 * Clears stored sign-in credentials only when the first emitted remote config value has
 * googleNativeSignIn set; otherwise it returns without calling the credential manager.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.platform.BeltelioCredentialManager
import com.beltelio.common.usecases.system.ClearCredentialsUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.seconds

internal class ClearCredentialsUseCaseImpl(
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val credentialManager: BeltelioCredentialManager,
) : ClearCredentialsUseCase {

    override suspend operator fun invoke() {
        // Only the first value of the config flow is read, so this suspends until one is emitted.
        // Failures in reading it are outside runCatching and propagate.
        if (getRemoteConfigValues.invoke().first().googleNativeSignIn) {
            // Errors are ignored
            runCatching {
                // Wait at most one second for clearCredential
                withTimeout(1.seconds) { credentialManager.clearCredential() }
            }
        }
    }
}
