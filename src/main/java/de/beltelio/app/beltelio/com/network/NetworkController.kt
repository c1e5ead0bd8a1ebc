/*
 * Holds the current call builder and tracks whether its call is in progress through flags that the
 * builder sets via onCallStarted and onCallFinished. sendRequest cancels the current call before
 * executing the new one, and retry re-executes the stored builder. As a back action it cancels a
 * running call but never consumes the back press.
 */
package de.beltelio.app.beltelio.com.network

import android.support.annotation.StringRes
import android.util.Log

import de.beltelio.app.beltelio.ui.base.CustomBackAction

class NetworkController : CustomBackAction {
    private var networkCallBuilder: NetworkCallBuilder? = null
    private var networkProgressActive: Boolean = false
    private var networkUI: NetworkUI? = null
    private var justCreated = true

    fun sendRequest(networkCallBuilder: NetworkCallBuilder, networkUI: NetworkUI) {
        sendRequest(networkCallBuilder, networkUI, false)
    }

    fun sendRequest(networkCallBuilder: NetworkCallBuilder, networkUI: NetworkUI, cancelFeedback: Boolean) {
        cancel()
        this.networkCallBuilder = networkCallBuilder
        // With cancelFeedback the builder gets a null UI, so this call shows no progress, content
        // or error, and isShowUiFeedback is false.
        this.networkUI = if (cancelFeedback) null else networkUI
        networkCallBuilder.execute(this, this.networkUI)
    }

    override fun onCustomBackAction(): Boolean {
        if (isCallActive) {
            cancel()
        }
        return false // never consume the back action
    }

    fun cancel() {
        networkCallBuilder?.cancel()
        if (isCallActive) {
            onCallFinished()
            // Only calls that are not essential to rendering switch back to content; an essential
            // call leaves the UI unchanged.
            if (networkCallBuilder?.isCallEssentialToRender() == false) {
                networkUI?.displayContent()
            }
        }
    }

    fun retry() {
        Log.e("NetworkController", "retry")
        networkCallBuilder?.execute(this, networkUI)
    }

    fun onUIisReady() {
        // Re-runs an essential call that is still marked in progress when the UI becomes ready
        // again. This is skipped on the first readiness after creation.
        if (networkProgressActive && networkCallBuilder != null && networkCallBuilder?.isCallEssentialToRender() == true && !justCreated) {
            retry()
        }
        justCreated = false
    }

    fun onCallStarted() {
        networkProgressActive = true
    }

    fun onCallFinished() {
        this.networkProgressActive = false
    }

    @get:StringRes
    val networkProgressString: Int
        get() = networkCallBuilder?.getNetworkProgressString() ?: -1

    val isShowUiFeedback: Boolean
        get() = networkUI != null

    fun onDestroy() {
        networkUI = null
    }

    val isCallActive: Boolean
        get() = networkProgressActive

    companion object {
        const val CANCELED_CALL = "Canceled"
    }
}
