/*
 * Runs each key-value store REST call on the injected dispatcher and logs any failure. Reads and
 * generation rethrow the caught exception after logging, while update and delete swallow it, so
 * their callers get no sign of failure.
 */
package com.beltelio.data.repositories

import com.beltelio.common.repositories.KeyValueStoreRepository
import com.beltelio.data.api.RestService
import com.beltelio.logger.Logger
import com.beltelio.network.extensions.valueOrThrow
import beltelio.rest.dto.v1.kvstore.KvEntryV1Dto
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class KeyValueStoreRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val restService: RestService
) : KeyValueStoreRepository {

    /**
     * Returns the unwrapped entry. Any exception from the call or from valueOrThrow is logged and
     * then rethrown.
     */
    override suspend fun get(keyName: String) =
        withContext(dispatcher) {
            runCatching { restService.getKVSEntry(keyName).valueOrThrow }
                .onFailure { Logger.e(it, "KeyValue loading failed") }
                .getOrThrow()
        }

    override suspend fun update(keyName: String, kvEntry: KvEntryV1Dto) {
        withContext(dispatcher) {
            // The Result is dropped after logging, so a failure here never reaches the caller.
            runCatching { restService.updateKVSEntry(keyName, kvEntry).valueOrThrow }
                .onFailure { Logger.e(it, "KeyValue updating failed") }
        }
    }

    /**
     * Uses the same log-then-rethrow path as get.
     */
    override suspend fun generate(keyName: String) =
        withContext(dispatcher) {
            runCatching { restService.generateKVSEntry(keyName).valueOrThrow }
                .onFailure { Logger.e(it, "KeyValue generating failed") }
                .getOrThrow()
        }

    override suspend fun deleteEntry(keyName: String) {
        withContext(dispatcher) {
            runCatching {
                restService.deleteKVSEntry(keyName).valueOrThrow
                // Gives the block a Unit result, so the call's value is dropped. Failures are
                // logged and not rethrown.
                Unit
            }
                .onFailure { Logger.e(it, "KeyValue deletion failed") }
        }
    }
}
