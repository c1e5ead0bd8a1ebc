package com.beltelio.presentation.app

import android.content.ComponentName
import android.os.Handler
import android.os.Messenger
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The phone app as the tests start it (Robolectric picks "Test" + the manifest's application class). Robolectric
 * runs no content providers, so the manifest's Firebase, Facebook and androidx.startup providers do their work here,
 * before App.onCreate reads them.
 */
class TestMobileApp : MobileApp() {

    override fun onCreate() {
        // Robolectric binds a service to a null binder, on which Firebase Sessions' client throws: its service
        // gets a messenger that takes the client's messages
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(mainLooper)).binder,
        )
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        super.onCreate()
    }
}
