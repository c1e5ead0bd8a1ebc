/*
 * Declares a check and a setter for a stored consent flag.
 */
package com.beltelio.data.daos

interface FirebaseConsentDao {
    suspend fun isConsentStored(): Boolean
    suspend fun consentStored()
}
