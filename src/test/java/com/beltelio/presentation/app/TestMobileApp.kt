package com.beltelio.presentation.app

import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp

/**
 * The phone app as the tests start it (Robolectric picks "Test" + the manifest's application class). Robolectric
 * runs no content providers, so the manifest's Firebase, Facebook and androidx.startup providers do their work here,
 * before App.onCreate reads them.
 */
class TestMobileApp : MobileApp() {

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        // Android names the default process after the package; WorkManager runs work only there.
        applicationInfo.processName = packageName
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        super.onCreate()
    }
}
