package com.beltelio.presentation.di

import android.content.Intent
import com.beltelio.player.service.WorkoutDownloadService
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.download.DownloadActivity

class BeltelioWorkoutDownloadService : WorkoutDownloadService() {
    /**
     * Built once per service instance, on first use, when the service has its context; every call
     * returns this same Intent object.
     */
    private val targetIntent = lazy { DownloadActivity.newIntent(this) }

    override fun getTargetIntent(): Intent {
        return targetIntent.value
    }

    /**
     * Read on every call, so a changed user setting applies without recreating the service.
     */
    override fun isMobileDataEnabled(): Boolean {
        return App.instance.injection.userSettings.isMobileDataEnabled
    }
}
