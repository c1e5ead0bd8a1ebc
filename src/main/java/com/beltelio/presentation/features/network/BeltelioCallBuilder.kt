/*
 * Runs one Retrofit call per execute and turns its outcome into UI and controller updates, with
 * subclasses supplying the call through buildCall. execute cancels any earlier call, shows
 * progress, enqueues the new call and reports start and finish to the NetworkController. A success
 * goes to onResponseSuccess, and a 401 goes to forceLogout. Other error responses go to
 * onResponseError, which can wait once for the user use case and then run execute again. Failures
 * whose message equals CANCELED_CALL produce no callback.
 */
package com.beltelio.presentation.features.network

import com.beltelio.data.common.toErrorDto
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import kotlinx.coroutines.flow.first
import beltelio.rest.dto.error.ErrorDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

/**
 * New components should use viewmodels+repositories instead. Keeping for legacy
 * purposes.
 */
@Deprecated("Use viewmodels+repositories")
abstract class BeltelioCallBuilder<T> : NetworkCallBuilder {
    /**
     * Holds only the latest call, so cancel stops the call that the last execute started.
     */
    private var call: Call<T>? = null
    private var networkController: NetworkController? = null
    private var networkUI: NetworkUI? = null
    /**
     * No method here resets this counter, so one instance retries after a refresh at most once in
     * its lifetime.
     */
    private var retry = 0

    // Set while the login is refreshed; the call is executed again only if it was not cancelled meanwhile
    private val mustRefresh = AtomicBoolean(false)
    override val networkProgressString: Int
        get() = R.string.network_loading_data

    // ********************************
    // *****   For overriding       *****
    // ********************************
    abstract fun buildCall(): Call<T>
    /**
     * Returning false means NetworkController.onUIisReady never re-runs this call.
     */
    override val isCallEssentialToRender: Boolean
        get() = false

    override fun cancel() {
        // Clearing the flag first means a refresh coroutine still waiting will skip its
        // re-execute.
        mustRefresh.set(false)
        call?.cancel()
        networkController?.onCallFinished()
    }

    override fun execute(controller: NetworkController?, ui: NetworkUI?) {
        networkUI = ui
        networkController = controller
        // This stops any call this builder already has running. Because cancel marks the
        // controller finished, the onCallStarted below is needed to mark it active again.
        cancel()
        networkUI?.displayNetworkProgress(networkProgressString)
        call = buildCall()
        networkController?.onCallStarted()
        call?.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Finish is reported before dispatch, so callbacks already see isCallActive as
                // false.
                networkController?.onCallFinished()
                val responseBody = response.body()
                if (response.isSuccessful) {
                    onResponseSuccess(responseBody)
                } else {
                    // A 401 skips onResponseError, so it never triggers the refresh retry.
                    if (response.code() == 401) {
                        networkUI?.forceLogout()
                    } else {
                        onResponseError(response.toErrorDto())
                    }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                networkController?.onCallFinished()
                // Failures carrying the cancellation message are dropped, so cancelling shows no
                // error.
                if (NetworkController.CANCELED_CALL != t.message) {
                    onFailure(t)
                }
            }
        })
    }

    // ********************************
    // *****    Callbacks           *****
    // ********************************

    open fun onResponseSuccess(responseBody: T?) {
        networkUI?.displayContent()
    }

    open fun onResponseError(error: ErrorDto) {
        // A missing reason becomes -1, which is in neither range, so the error is shown. For
        // reason 1403, the first call sees 0<1, sets retry to 1 and schedules a refresh; a second
        // such error sees 1<1 false and shows the error.
        val code = error.reason ?: -1
        if (code in 1400..1499 || code in 1700..1799) {
            if (retry++ < 1) {
                mustRefresh.set(true)
                // Waits on the main dispatcher, without blocking it, until the user use case emits its first value.
                CoroutineScope(Dispatchers.Main).launch {
                    App.instance.injection.useCaseFactory.getUserUseCase().first()
                    // getAndSet consumes the flag, so a single refresh leads to at most one
                    // re-execute.
                    if (mustRefresh.getAndSet(false)) {
                        execute(networkController, networkUI)
                    }
                }
                // The early return keeps the error hidden while the refresh is pending.
                return
            }
        }
        networkUI?.displayNetworkError()
    }

    open fun onFailure(t: Throwable) {
        networkUI?.displayNetworkError()
    }
}
