/*
 * Reads the caller's roles from a Base64-encoded JSON header on each successful response and hands
 * them to RoleProvider in the background, leaving the response itself untouched.
 */
package com.beltelio.network.interceptors

import android.util.Base64
import com.beltelio.network.roles.RoleProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.text.Charsets

class RoleInterceptor(
    dispatcher: CoroutineDispatcher,
    private val roleProvider: RoleProvider,
) : Interceptor {
    private val scope = CoroutineScope(dispatcher)

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.isSuccessful) {
            setRoles(response)
        }
        return response
    }

    private fun setRoles(response: Response) {
        // Without the header, updateRoles is not called; a header that cannot be decoded or parsed
        // throws out of intercept.
        val encodedUserInfo = response.headers[USER_INFO] ?: return
        val decodedUserInfo = Base64.decode(encodedUserInfo, Base64.DEFAULT)
        val userInfo = String(decodedUserInfo, charset = Charsets.UTF_8)
        val claims = Json.parseToJsonElement(userInfo).jsonObject
        // A missing or non-array roles claim gives an empty set, and duplicates collapse, e.g.
        // {"roles":["a","a"]} gives {a}.
        val roles = (claims[ROLES] as? JsonArray)?.map {
            it.jsonPrimitive.content
        }?.toSet() ?: setOf()
        // Launched, so intercept returns before the roles are updated.
        scope.launch { roleProvider.updateRoles(roles) }
    }

    companion object {
        private const val USER_INFO = "x-userinfo"
        private const val ROLES = "roles"
    }
}
