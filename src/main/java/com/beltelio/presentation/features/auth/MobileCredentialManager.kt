/*
 * Gets a Google ID token through the AndroidX Credential Manager and hands it back as the shared
 * credential type. The public getCredential builds a request with one Google ID option. The
 * private overload runs that request against the weakly held context and maps the result, and
 * retrieveGoogleIdToken pulls the token out of a custom credential. Only a Google ID token
 * credential gives a result; every other outcome, including any thrown error other than
 * cancellation, ends as null. clearCredential resets the platform's stored sign-in state for the
 * same context.
 */
package com.beltelio.presentation.features.auth

import android.content.Context

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential

import com.beltelio.common.platform.BeltelioCredentialManager
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.delegates.WeakProperty

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

import kotlinx.coroutines.CancellationException

import de.beltelio.app.beltelio.R

class MobileCredentialManager(
    context: Context
) : BeltelioCredentialManager {

    /**
     * Read through weakContext on each call; when it gives null, getCredential returns null and
     * clearCredential does nothing.
     */
    private val weakContext by WeakProperty(context)

    private val googleServerClientId by lazy {
        context.getString(R.string.google_sign_on_web_client_id)
    }

    override suspend fun getCredential(signUp: Boolean): BeltelioCredentialManager.Credential? {
        // Any exception thrown while building or running the request is logged and becomes null,
        // except a cancellation, which goes on to the caller. Callers cannot tell a failure apart
        // from having no credential.
        return runCatching { getCredential(createRequest(signUp)) }
            .onFailure {
                // Rethrown so that cancelling the calling coroutine is not swallowed into a null
                // result.
                if (it is CancellationException) throw it
                Logger.d("Credentials loading failed. ${it.message}")
            }
            .getOrNull()
    }

    override suspend fun saveCredential(credential: BeltelioCredentialManager.Credential) {
        when (credential) {
            is BeltelioCredentialManager.Credential.Google -> Unit
            is BeltelioCredentialManager.Credential.Password -> Unit
        }
    }

    override suspend fun clearCredential() {
        val context = weakContext ?: return
        val credentialManager = CredentialManager.create(context)
        credentialManager.clearCredentialState(
            ClearCredentialStateRequest()
        )
    }

    private fun createRequest(signUp: Boolean): GetCredentialRequest {
        // For sign-in (signUp false) only accounts already authorized for this app are offered;
        // for sign-up every Google account on the device is offered, so a new user can pick one.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(signUp.not())
            .setServerClientId(googleServerClientId)
            .build()
        return GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
    }

    private suspend fun getCredential(request: GetCredentialRequest): BeltelioCredentialManager.Credential? {
        val context = weakContext ?: return null
        val credentialManager = CredentialManager.create(context)
        // Throws when the user dismisses the picker or no credential matches; the public
        // getCredential turns that into null.
        val result = credentialManager.getCredential(context, request)
        return when (val credential = result.credential) {
            is CustomCredential -> {
                retrieveGoogleIdToken(credential)?.let {
                    BeltelioCredentialManager.Credential.Google(it)
                }
            }

            is PasswordCredential -> {
                null
            }

            is PublicKeyCredential -> {
                null
            }

            else -> {
                null
            }
        }
    }

    private fun retrieveGoogleIdToken(credential: CustomCredential): String? =
        when (credential.type) {
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                // Parses the credential's data bundle; if parsing throws, the error reaches the
                // runCatching in the public getCredential.
                GoogleIdTokenCredential.createFrom(credential.data).idToken
            }

            else -> {
                null
            }
        }
}
