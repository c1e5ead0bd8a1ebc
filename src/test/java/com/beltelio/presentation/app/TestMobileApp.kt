package com.beltelio.presentation.app

import android.app.Application
import android.content.ComponentName
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/**
 * The phone app as the tests start it (Robolectric picks "Test" + the manifest's application class). Robolectric
 * runs no content providers, so the manifest's Firebase, Facebook and androidx.startup providers do their work here,
 * before App.onCreate reads them. Robolectric binds services without running them: Firebase Sessions' service is
 * declared unbindable, as where it cannot start. A crash on another thread is printed: Crashlytics' handler would
 * otherwise end the test JVM, and with it every test's report.
 */
class TestMobileApp : MobileApp() {

    override fun onCreate() {
        startAsTheManifestWould()
        super.onCreate()
    }
}

/**
 * The work of the manifest's providers and of Crashlytics' handler as the tests have it, for the phone's and the TV's test app.
 * Robolectric empties the main looper after each test, while Compose's main-thread dispatcher lives on in the JVM: a dispatch
 * or frame it had asked for is lost and it never asks again (no recomposition in the next test), so its callback gets a frame.
 * Retrofit tells Android from a JVM by the VM's name: on this JVM it would run enqueued calls' callbacks on OkHttp's threads,
 * where Android runs them on the main thread, as the app's callbacks (views, leanback rows) take for granted.
 */
fun Application.startAsTheManifestWould() {
    val compose = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
    compose.choreographer.postFrameCallback(
        AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(compose) as Choreographer.FrameCallback
    )
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("crash on $thread: ${e.stackTraceToString()}") }
    shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
    FirebaseApp.initializeApp(this)
    @Suppress("DEPRECATION")
    FacebookSdk.sdkInitialize(this)
    // Android names the default process after the package; WorkManager runs work only there.
    applicationInfo.processName = packageName
    AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform")
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}
