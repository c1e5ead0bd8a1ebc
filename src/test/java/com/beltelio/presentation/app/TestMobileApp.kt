package com.beltelio.presentation.app

import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.google.firebase.FirebaseApp

/**
 * The phone app as the tests start it (Robolectric picks "Test" + the manifest's application class). Robolectric
 * runs no content providers, so the manifest's FirebaseInitProvider and androidx.startup provider do their work here,
 * before App.onCreate reads Firebase and WorkManager.
 */
class TestMobileApp : MobileApp() {

    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        super.onCreate()
    }
}
