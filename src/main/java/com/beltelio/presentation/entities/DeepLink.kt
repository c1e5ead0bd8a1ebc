/*
 * Holds an optional name, serializable resource and description, which can be filled from an
 * Intent's extras under the companion keys or reset to nulls.
 */
package com.beltelio.presentation.entities

import android.content.Intent
import java.io.Serializable

class DeepLink(
    var name: String? = null,
    var resource: Serializable? = null,
    var description: String? = null
) {

    companion object {
        const val ARG_DEEP_LINK_NAME = "ARG_DEEP_LINK_NAME"
        const val ARG_DEEP_LINK_RES = "ARG_DEEP_LINK_RES"
        const val ARG_DEEP_LINK_DESCRIPTION = "ARG_DEEP_LINK_DESCRIPTION"
    }

    fun clear() {
        this.name = null
        this.resource = null
        this.description = null
    }

    /**
     * Overwrites all three fields, so any extra absent from the intent leaves its field null.
     */
    fun setFromIntent(intent: Intent) {
        this.name = intent.getStringExtra(ARG_DEEP_LINK_NAME)
        this.resource = intent.getSerializableExtra(ARG_DEEP_LINK_RES)
        this.description = intent.getStringExtra(ARG_DEEP_LINK_DESCRIPTION)
    }
}
