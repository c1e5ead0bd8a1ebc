/*
 * Base class for Retrofit calls that keeps a NetworkController and a NetworkUI informed. execute
 * cancels the previous call, shows progress and enqueues the call from buildCall. A successful
 * response goes to onResponseSuccess, a 401 goes to forceLogout, other error codes go to
 * onResponseError, and transport failures go to onFailure. Subclasses override these hooks; the
 * defaults show the content or the error view.
 */
package de.beltelio.app.beltelio.com.network

import android.support.annotation.StringRes

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.users.AccountManager
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import de.beltelio.app.beltelio.util.network.toErrorDto

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.user.UserV1Dto

import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BeltelioCallBuilder<T> : NetworkCallBuilder {
    /**
     * Lets cancel void a pending user refresh: the refresh callback reruns the call only if this
     * flag is still set.
     */
    private val mustRefresh = AtomicBoolean()
    private var networkController: NetworkController? = null
    private var networkUI: NetworkUI? = null
    /**
     * Counts refresh attempts and is never reset here, so the refresh-and-rerun path runs at most
     * once per builder instance.
     */
    private var retry = 0
    private var call: Call<T>? = null

    override fun isCallEssentialToRender(): Boolean = false

    @StringRes
    override fun getNetworkProgressString(): Int = R.string.network_loading_data

    override fun execute(controller: NetworkController?, ui: NetworkUI?) {
        this.networkUI = ui
        this.networkController = controller
        // The controller and UI are stored before cancelling, so the previous call's cancel
        // reports to the new controller.
        cancel()
        networkUI?.displayNetworkProgress(getNetworkProgressString())
        call = buildCall()
        networkController?.onCallStarted()
        call?.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                networkController?.onCallFinished()
                // A failure whose message equals CANCELED_CALL only marks the call finished and
                // shows no error.
                if (t.message != NetworkController.CANCELED_CALL) {
                    this@BeltelioCallBuilder.onFailure(t)
                }
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                networkController?.onCallFinished()
                val body = response.body()
                if (response.isSuccessful) {
                    onResponseSuccess(body)
                } else if (response.code() == 401) {
                    networkUI?.forceLogout()
                } else {
                    onResponseError(response.toErrorDto())
                }
            }
        })
    }

    /**
     * Called on errors that are NOT connection.
     */
    protected open fun onResponseError(error: ErrorDto) {
        val reason = error.reason ?: -1
        // Example: reason 1403 or 1750 triggers a refresh, while 1500 or a missing reason (-1)
        // goes straight to the error view.
        if (reason in 1400..1499 || reason in 1700..1799) {
            // Refresh the user once and run the call again
            if (retry++ < 1) {
                mustRefresh.set(true)
                AccountManager.refreshUser(object : SimpleTypedCallback<UserV1Dto> {
                    override fun apply(dto: UserV1Dto) {
                        if (mustRefresh.getAndSet(false)) {
                            // Reruns the call with the stored controller and UI. execute cancels
                            // first, which clears mustRefresh again.
                            execute(networkController, networkUI)
                        }
                    }
                })
                return
            }
        }
        networkUI?.displayNetworkError()
    }

    protected open fun onResponseSuccess(responseBody: T?) {
        networkUI?.displayContent()
    }

    protected open fun onFailure(t: Throwable) {
        networkUI?.displayNetworkError()
    }

    override fun cancel() {
        mustRefresh.set(false)
        call?.cancel()
        networkController?.onCallFinished()
    }

    protected abstract fun buildCall(): Call<T>
}
