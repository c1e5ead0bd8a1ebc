package com.beltelio.presentation.features.network

import android.util.Log
import com.beltelio.presentation.common.base.CustomBackAction

/**
 * New components should use viewmodels+repositories instead. Keeping for legacy
 * purposes.
 */
@Deprecated("Use viewmodels+repositories")
class NetworkController : CustomBackAction {
    private var networkUI: NetworkUI? = null
    private var networkCallBuilder: NetworkCallBuilder? = null
    private var networkProgressActive = false
    // The first onUIisReady() call after creation is ignored
    private var justCreated = true

    /**
     * Content is restored only if a call was active and is not essential to render.
     */
    fun cancel() {
        if (networkCallBuilder != null) {
            networkCallBuilder?.cancel()
        }
        if (isCallActive) {
            onCallFinished()

            // Restore the content unless it depends on this call
            if (networkCallBuilder != null && !networkCallBuilder!!.isCallEssentialToRender) {
                networkUI?.displayContent()
            }
        }
    }

    override fun onCustomBackAction(): Boolean {
        // Cancel an active background call when navigating back
        if (isCallActive) {
            cancel()
        }
        // Returning false lets the back navigation continue after cancelling.
        return false
    }

    fun onDestroy() {
        networkUI = null
    }

    /**
     * Executes an essential call again if it is still active
     */
    fun onUIisReady() {
        // Re-executes only an essential call still in progress, and never on the first call after
        // creation.
        if (networkProgressActive && networkCallBuilder != null && networkCallBuilder!!.isCallEssentialToRender && !justCreated) {
            retry()
        }
        justCreated = false
    }

    fun retry() {
        Log.e("NetworkController", "retry")
        networkCallBuilder?.execute(this, networkUI)
    }

    fun sendRequest(networkCallBuilder: NetworkCallBuilder,
        networkUI: NetworkUI) {
        sendRequest(networkCallBuilder, networkUI, false)
    }

    fun sendRequest(networkCallBuilder: NetworkCallBuilder,
        networkUI: NetworkUI,
        cancelFeedback: Boolean) {
        // Cancels the previous builder before replacing it, because cancel() acts on the stored
        // builder.
        cancel()
        this.networkCallBuilder = networkCallBuilder
        // With cancelFeedback true the builder gets no UI, so it shows no progress, errors or
        // logout.
        this.networkUI = if (cancelFeedback) null else networkUI
        networkCallBuilder.execute(this, this.networkUI)
    }

    val networkProgressString: Int
        get() = networkCallBuilder?.networkProgressString ?: -1
    val isCallActive: Boolean
        get() = networkProgressActive
    val isShowUiFeedback: Boolean
        get() = networkUI != null

    /**
     * Called when the call is finished
     */
    fun onCallFinished() {
        networkProgressActive = false
    }

    /**
     * Called just before the call is started
     */
    fun onCallStarted() {
        networkProgressActive = true
    }

    companion object {
        /**
         * Compared with the failure's message to ignore cancelled calls.
         */
        const val CANCELED_CALL = "Canceled"
    }
}
