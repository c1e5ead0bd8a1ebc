package com.beltelio.compose.permissions

interface NotificationPermissionHandler {

    val status: Status

    fun request()

    sealed interface Status {

        // Only Granted counts; any Denied gives false whatever its rationale flag.
        fun isGranted(): Boolean = this is Granted

        data object Granted : Status

        /**
         * @param shouldShowRationale whether a rationale for the permission should be shown
         */
        data class Denied(val shouldShowRationale: Boolean) : Status
    }
}
