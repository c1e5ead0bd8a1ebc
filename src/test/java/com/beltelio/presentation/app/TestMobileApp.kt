package com.beltelio.presentation.app

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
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
 * it had posted is lost and it never posts again (no recomposition in the next test), so its callback is posted anew.
 */
fun Application.startAsTheManifestWould() {
    val compose = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
    Handler(Looper.getMainLooper()).post(AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(compose) as Runnable)
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("crash on $thread: ${e.stackTraceToString()}") }
    shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
    FirebaseApp.initializeApp(this)
    @Suppress("DEPRECATION")
    FacebookSdk.sdkInitialize(this)
    // Android names the default process after the package; WorkManager runs work only there.
    applicationInfo.processName = packageName
    AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
}
