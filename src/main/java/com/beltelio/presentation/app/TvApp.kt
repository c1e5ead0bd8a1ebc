/*
 * Concrete App with a fixed application id, a TvInjection graph built on first use from this app
 * and storeType, two option-loading use cases requested at start, and null download and account
 * intents.
 */
package com.beltelio.presentation.app

import android.app.PendingIntent
import android.content.Intent
import com.beltelio.di.Injection
import com.beltelio.presentation.di.TvInjection

open class TvApp : App() {

    override val applicationId: String = "de.beltelio.app.beltelio"

    /**
     * Lazy, so the graph is first built inside App.onCreate when loadOptions reads it, after
     * instance is set, which storeType needs.
     */
    override val injection: Injection by lazy {
        TvInjection(
            this, storeType
        )
    }

    override fun loadOptions() {
        injection.useCaseFactory.loadLegacyOptionsUseCase()
        injection.useCaseFactory.loadVersionCompatibilityUseCase()
    }

    override val downloadActivityIntent: Intent?
        get() = null

    override val accountDeepLinkPendingIntent: PendingIntent?
        get() = null
}
