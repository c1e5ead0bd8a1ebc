package com.beltelio.presentation.features.network

/**
 * New components should use viewmodels+repositories instead. Keeping for legacy
 * purposes.
 */
@Deprecated("Use viewmodels+repositories")
interface NetworkCallBuilder {
    /**
     * @return string resource shown as network progress feedback
     */
    val networkProgressString: Int

    /**
     * Return true to execute the call again at `onUIisReady` method inside NetworkController
     * while it is still active
     *
     * @return true if the content won't be displayed until this call is finished
     */
    val isCallEssentialToRender: Boolean

    /**
     * Cancels the running call.
     * Can be overridden by children
     */
    fun cancel()

    /**
     * @param controller Controller that tracks the state of the call
     * @param ui         Where to request the UI actions such as showing progress or errors.
     */
    fun execute(controller: NetworkController?, ui: NetworkUI?)
}
