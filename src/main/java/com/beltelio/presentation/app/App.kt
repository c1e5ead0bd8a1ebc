/*
 * Serves as the abstract Application base: onCreate stores the running object in a static slot,
 * builds a locale-wrapped context, then runs start-up steps in a fixed order. The companion reads
 * that slot to give global access to the locale context, the player caches, the store type and the
 * Play services status. Companion members that read it throw if used before onCreate, while
 * updateLocaleContext checks first and does nothing. Subclasses supply options loading, the
 * dependency graph, the application id and the optional intents. Locale handling is split between
 * attachBaseContext and onConfigurationChanged, which go through a delegate, and
 * updateLocaleContext, which refreshes the cached context.
 */
package com.beltelio.presentation.app

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.media3.datasource.cache.Cache
import com.amazon.device.drm.LicensingService
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.beltelio.common.models.StoreType
import com.beltelio.compose.misc.Coil
import com.beltelio.di.Injection
import com.beltelio.logger.Logger
import com.beltelio.player.PlayerDefaults
import com.beltelio.presentation.common.PackageHelper
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.resetLanguageDependentVariables
import com.beltelio.presentation.features.locale.LanguageHelper
import com.beltelio.presentation.features.locale.LocaleHelper
import com.beltelio.presentation.features.locale.LocaleHelperApplicationDelegate
import java.io.File
import java.util.Locale

abstract class App : Application() {

    companion object {
        /**
         * Set once in onCreate; the object held is the Application itself, which lives as long as
         * the process. Renaming the getter to instance() keeps it from clashing with getInstance()
         * on the JVM.
         */
        @SuppressLint("StaticFieldLeak")
        @get:JvmName("instance")
        lateinit var instance: App

        /**
         * The same object as instance, in the call form part of the callers use.
         */
        fun getInstance(): App = instance

        fun getDownloadCache(): Cache = PlayerDefaults.getDownloadCache(instance)

        /** The older video screens' player cache (ExoPlayer 2), in a folder of its own; made on first use. */
        @JvmStatic
        val simpleCache: SimpleCache by lazy {
            // NoOpCacheEvictor never removes entries, so the folder grows until it is cleared.
            // ExoPlayer allows one SimpleCache per folder, and the lazy holder keeps it to a
            // single instance.
            SimpleCache(File(instance.cacheDir, "video"), NoOpCacheEvictor(), StandaloneDatabaseProvider(instance))
        }

        /**
         * With a context given, it is stored as is. With null, the default onCreate uses, a
         * context is built from the application context and Locale.getDefault(), so a call after
         * the default locale changes picks up the new one.
         */
        fun updateLocaleContext(localeContext: Context? = null) {
            if (::instance.isInitialized) {
                localeContext?.let {
                    instance.localeContext = it
                } ?: run {
                    instance.localeContext = LocaleHelper.createContextWithLocale(
                        instance.applicationContext,
                        Locale.getDefault()
                    )
                }
            }
        }

        /**
         * Throws if read before onCreate, because both instance and localeContext are lateinit.
         */
        @JvmStatic
        val context: Context
            get() = instance.localeContext

        /**
         * Reads the device-wide configuration from Resources.getSystem(), not the app's own
         * context, so it gives the system's first locale even when the app uses another language.
         */
        val systemLocale: Locale
            get() = Resources.getSystem().configuration.getCurrentLocaleFromConfiguration()

        private fun Configuration.getCurrentLocaleFromConfiguration(): Locale {
            return this.locales[0]!!
        }

        /**
         * Runs once, when the companion is first loaded, so the setting holds for the whole
         * process from then on.
         */
        init {
            // Enable loading vector drawables from resources
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        val storeType: StoreType
            get() {
                // valueOf with this fixed name always yields GOOGLE_PLAY; a name the enum lacks
                // would throw IllegalArgumentException.
                val type = StoreType.valueOf("GOOGLE_PLAY")
                // Play services availability is queried at most once per process, and later reads
                // reuse playServiceStatus.
                if (type == StoreType.GOOGLE_PLAY && !playServiceChecked) {
                    playServiceStatus =
                        GoogleApiAvailabilityLight.getInstance()
                            .isGooglePlayServicesAvailable(instance)
                    playServiceChecked = true
                }
                return type
            }

        private var playServiceChecked = false
        /**
         * Stays SERVICE_MISSING until storeType has been read once.
         */
        private var playServiceStatus: Int = ConnectionResult.SERVICE_MISSING

        @JvmStatic
        fun storeIsGooglePlay(): Boolean = true

        /**
         * Only storeType fills playServiceStatus, so this reports false until storeType has been
         * read.
         */
        fun isServiceUpdateRequired() =
            playServiceStatus == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED

        fun isInitialized() = ::instance.isInitialized

        /**
         * Whether an activity of the app is started; the older app's lifecycle callback sets it.
         */
        var foreground = false

        /**
         * While storeType is GOOGLE_PLAY the first test is false, and && short-circuits, so
         * neither the Appstore SDK nor the package check runs.
         */
        fun isAmazonSandBoxMode() = storeType == StoreType.AMAZON &&
            isAmazonSandbox() &&
            !PackageHelper.isAmazonAppTesterInstalled()

        fun isAmazonSandbox() = LicensingService.getAppstoreSDKMode() == "SANDBOX"
    }

    //
    // abstract
    //

    abstract fun loadOptions()
    abstract val applicationId: String
    /**
     * Read during onCreate for tracking and the language reset, so a subclass must be able to
     * build it by then.
     */
    abstract val injection: Injection
    abstract val downloadActivityIntent: Intent?
    abstract val accountDeepLinkPendingIntent: PendingIntent?

    /** The older log-in's push hook; push set-up runs at start (MobileApp.enableServices). */
    open fun engageMobileToPush() {}

    /** The older screens show the paused-subscription screen once a run (DrawerActivity). */
    private var inactiveActivityShown = false
    /**
     * True until inactiveActivityWasShown is called. The flag lives in this Application object, so
     * it resets only when the process restarts.
     */
    fun showInactiveActivity() = !inactiveActivityShown
    fun inactiveActivityWasShown() { inactiveActivityShown = true }

    //
    // private
    //

    private val localeAppDelegate = LocaleHelperApplicationDelegate()

    /**
     * Assigned in onCreate through updateLocaleContext; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localeContext: Context

    /**
     * With the store name fixed as GOOGLE_PLAY the test is false and Unit is returned without
     * touching the licensing service. The Amazon branch verifies with the locale context and an
     * empty callback, so it must run after updateLocaleContext.
     */
    private fun initiateAmazonLicence() = if (StoreType.valueOf("GOOGLE_PLAY") == StoreType.AMAZON) {
        LicensingService.verifyLicense(context) {}
    } else {
        Unit
    }

    private fun setCrashlyticsCustomKeys() {
        // Tags crash reports with the store name and the tablet flag from the deviceIsTablet
        // extension on this app.
        FirebaseCrashlytics.getInstance().run {
            setCustomKey("store_type", "GOOGLE_PLAY")
            setCustomKey("is_tablet", this@App.deviceIsTablet)
        }
    }

    private fun setupLogger() {
        Logger.setup(Logger.Type.RELEASE)
    }

    //
    // override
    //

    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so instance is not set yet. super receives the delegate's result,
        // not the raw base.
        LanguageHelper.setApplicationLanguage(base)
        super.attachBaseContext(localeAppDelegate.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The delegate gets this app only after super has applied the new configuration.
        localeAppDelegate.onConfigurationChanged(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, since later steps reach the companion. For example, TvApp's lazy
        // injection reads storeType, which needs instance, and initiateAmazonLicence reads
        // context, which needs updateLocaleContext to have run.
        instance = this

        setupLogger()
        updateLocaleContext()
        setFacebookSdk()
        loadOptions()
        // Runs after loadOptions, once per onCreate, which is once per process.
        injection.tracking().appOpen()
        injection.resetLanguageDependentVariables()
        initiateAmazonLicence()
        setCrashlyticsCustomKeys()
        Coil.setup(this)
    }

    private fun setFacebookSdk() {
    }

}
