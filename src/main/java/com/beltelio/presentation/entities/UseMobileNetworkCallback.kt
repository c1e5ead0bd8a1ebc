package com.beltelio.presentation.entities

/**
 * Both hooks do nothing by default, so a subclass overrides only the one it needs.
 */
abstract class UseMobileNetworkCallback {

    open fun useMobileNetwork() {
        //do nothing
    }

    open fun blockMobileNetwork() {
        //do nothing
    }
}
