/*
 * Holds one lazily created set of option values per subclass and refreshes it from a Retrofit call
 * whose body is a JSONObject. A subclass supplies buildCall, its defaults through
 * createOptionValues, and internalOnResponse, which parses the body and stores the result with
 * setOptionValues. fetch enqueues the call only when hasAnyConnection is true. A null store counts
 * as empty, and getOptionValues fills it with defaults on first read.
 */
package com.beltelio.data.repositories.tasks

import com.beltelio.data.entities.BaseOptionValues
import com.beltelio.presentation.common.network.hasAnyConnection

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Deprecated("Migrate to Repositories")
abstract class BaseOptions<T : BaseOptionValues> {
    /**
     * Null until values are created or stored; delete sets it back to null, and isAnyEmpty and
     * isEmpty then report empty.
     */
    private var optionValues: T? = null

    open fun isAnyEmpty(): Boolean {
        return optionValues == null || optionValues!!.isAnyEmpty()
    }

    open fun isEmpty(): Boolean {
        return optionValues == null || optionValues!!.isEmpty()
    }

    abstract fun buildCall(): Call<JSONObject>
    abstract fun createOptionValues(): T
    open fun fetch() {
        fetch(null)
    }

    /**
     * The callback runs after internalOnResponse, so it can read the new values. Without a
     * connection it runs at once with nothing fetched. On a network failure it runs with nothing
     * fetched.
     */
    open fun fetch(simpleCallback: (() -> Unit)?) {
        if (hasAnyConnection()) {
            // Retrofit runs these callbacks asynchronously, so fetch returns before any values
            // change.
            buildCall().enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    internalOnResponse(call, response)
                    if (simpleCallback != null) {
                        simpleCallback()
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // Failures fetch nothing, but the callback still runs
                    if (simpleCallback != null) {
                        simpleCallback()
                    }
                }
            })
        } else {
            if (simpleCallback != null) {
                simpleCallback()
            }
        }
    }

    /**
     * These helpers read key from the response's "extra" object and throw JSONException when
     * either is missing or holds another type.
     */
    @Throws(JSONException::class)
    open fun getJSONArray(response: JSONObject, key: String): JSONArray {
        return response.getJSONObject(EXTRA).getJSONArray(key)
    }

    @Throws(JSONException::class)
    open fun getJSONInt(response: JSONObject, key: String): Int {
        return response.getJSONObject(EXTRA).getInt(key)
    }

    @Throws(JSONException::class)
    open fun getJSONObject(response: JSONObject, key: String): JSONObject {
        return response.getJSONObject(EXTRA).getJSONObject(key)
    }

    open fun delete() {
        optionValues = null
    }

    /**
     * Clearing first means getOptionValues returns fresh defaults until the new response is
     * parsed; this fetch passes no callback.
     */
    open fun deleteAndFetch() {
        delete()
        fetch()
    }

    fun getOptionValues(): T {
        if (optionValues == null) {
            optionValues = createOptionValues()
        }
        return optionValues!!
    }

    abstract fun internalOnResponse(call: Call<JSONObject>, response: Response<JSONObject>)

    /**
     * Loads values stored by persist; options that store nothing keep the defaults.
     */
    open fun restore() {}

    open fun persist(options: T) {}

    fun setOptionValues(values: T) {
        this.optionValues = values
    }

    companion object {
        private const val EXTRA = "extra"
    }
}
