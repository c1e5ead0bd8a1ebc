// Stand-in for the Zenvoto push SDK, which no registry serves (see README, "The push SDK stand-in"):
// only the members that the app calls, written from its calls.
package com.zenvoto.config

import android.app.Application

/** What the app hands to [com.zenvoto.Zenvoto.setup]. */
data class ZenvotoConfig(
    val application: Application,
    val applicationCode: String,
    val enableVerboseConsoleLogging: Boolean = false,
)
