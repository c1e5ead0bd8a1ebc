/*
 * Wraps the web service's key-value store endpoints in plain callbacks. Reads and creates are
 * queued asynchronously with Retrofit. Network failures and error responses are turned into an
 * `ErrorDto` for `onError`, while successful results go to `onLoaded`. Deletes are sent without
 * waiting for the result, and any outcome is dropped by an `EmptyCallback`. There are two delete
 * overloads: one takes the key name and the other takes an entry.
 */
package de.beltelio.app.beltelio.util

import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.callback.network.EmptyCallback
import de.beltelio.app.beltelio.util.network.toErrorDto

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.kvstore.KvEntryV1Dto

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KeyValueRepository {

    companion object {
        /**
         * This is the key name under which the daily recipe suggestion is stored.
         */
        const val RECIPE_SUGGESTION_KEY = "recipe.dailysuggestion"
    }

    fun getKeyValueEntry(keyName: String, onLoaded: (kvEntry: KvEntryV1Dto?) -> Unit, onError: (errorDto: ErrorDto?) -> Unit) {
        val call = ServiceLocator.webService.getKeyValueStore(keyName)
        call.enqueue(object : Callback<KvEntryV1Dto?> {
            // This runs when no HTTP response arrived at all, for example on a network error. The
            // stack trace is printed before the error is passed on.
            override fun onFailure(call: Call<KvEntryV1Dto?>, t: Throwable) {
                t.printStackTrace()
                onError(t.toErrorDto())
            }

            // a missing entry (404) is reported as loaded with a null body
            override fun onResponse(call: Call<KvEntryV1Dto?>, response: Response<KvEntryV1Dto?>) =
                if (response.isSuccessful || response.code() == 404)
                    // Even a successful response may carry a null body, so callers must handle a
                    // null entry.
                    onLoaded(response.body())
                else
                    onError(response.toErrorDto())
        })
    }

    fun createKeyValueEntry(kvEntry: KvEntryV1Dto, onLoaded: (kvEntry: KvEntryV1Dto) -> Unit, onError: (errorDto: ErrorDto?) -> Unit) {
        // The entry's own key is used as the path key.
        val call = ServiceLocator.webService.createKeyValueStore(kvEntry.key, kvEntry)
        call.enqueue(object : Callback<KvEntryV1Dto?> {
            override fun onFailure(call: Call<KvEntryV1Dto?>, t: Throwable) {
                t.printStackTrace()
                onError(t.toErrorDto())
            }

            override fun onResponse(call: Call<KvEntryV1Dto?>, response: Response<KvEntryV1Dto?>) =
                if (response.isSuccessful)
                    // A successful response is expected to carry a body; a null body throws
                    // `NullPointerException`.
                    onLoaded(response.body()!!)
                else
                    onError(response.toErrorDto())
        })
    }

    /**
     * Retrofit's `enqueue` does not wait for the request. If the service returns no call, nothing
     * is sent.
     */
    fun deleteKeyValueEntry(keyName: String) =
            ServiceLocator.webService.deleteKeyValueStore(keyName)?.enqueue(EmptyCallback())

    fun deleteKeyValueEntry(kvEntry: KvEntryV1Dto) {
        // An entry with a null key is skipped without any request.
        kvEntry.key?.let { key ->
            ServiceLocator.webService.deleteKeyValueStore(key)?.enqueue(EmptyCallback())
        }
    }
}
