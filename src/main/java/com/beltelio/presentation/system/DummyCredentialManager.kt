package com.beltelio.presentation.system

import com.beltelio.common.platform.BeltelioCredentialManager

/**
 * Empty stub implementation of [BeltelioCredentialManager] that stores and returns no credentials.
 */
class DummyCredentialManager: BeltelioCredentialManager {
    override suspend fun saveCredential(credential: BeltelioCredentialManager.Credential) {}
    /**
     * Always returns null whatever signUp is, so callers must cope with no stored credential.
     */
    override suspend fun getCredential(signUp: Boolean): BeltelioCredentialManager.Credential? = null
    override suspend fun clearCredential() { }
}
