/*
 * Base activity that wraps its context and AppCompat delegate for locale handling, runs a stack of
 * custom back actions, and passes memory pressure on to Glide. A back press asks the registered
 * actions newest-first, and the first one that returns true consumes it. If none does,
 * backToMainBackPressed runs and then the default handling. The locale delegate is called on
 * create, pause and resume, and screen tracking runs on each resume.
 */
package com.beltelio.presentation.common.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.BaseContextWrappingDelegate
import com.bumptech.glide.Glide
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.features.locale.LocaleHelperActivityDelegateImpl
import com.beltelio.presentation.features.tracking.Tracking
import java.util.LinkedList
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), CustomBackStack, AllowAutoLogout {

    private val backActions = LinkedList<CustomBackAction>()
    private val localeDelegate = LocaleHelperActivityDelegateImpl()
    val tracking by lazy { App.instance.injection.tracking(this) }

    override fun addCustomOnBackPressAction(action: CustomBackAction) {
        // Inserting at index 0 makes the most recently added action the first one asked in
        // onBackPressed.
        backActions.add(0, action)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase))
    }

    override fun getDelegate(): AppCompatDelegate = contextDelegate

    /**
     * Lazy, so super.getDelegate() is wrapped once and every getDelegate call returns that same
     * wrapper.
     */
    private val contextDelegate by lazy { BaseContextWrappingDelegate(super.getDelegate()) }

    override fun removeAllCustomOnBackPressAction() = backActions.clear()

    override fun removeCustomOnBackPressAction(action: CustomBackAction) {
        backActions.remove(action)
    }

    override fun onBackPressed() {
        // Actions must not add or remove entries while this loop runs, because the LinkedList
        // iterator is fail-fast and would throw ConcurrentModificationException.
        for (action in backActions) {
            if (action.onCustomBackAction()) return
        }
        backToMainBackPressed()

        super.onBackPressed()
    }

    /**
     * Hook for subclasses that runs only when no custom action consumed the press, just before the
     * default back handling.
     */
    open fun backToMainBackPressed() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        DeviceProperties.configure(this)
        super.onCreate(savedInstanceState)
        localeDelegate.onCreate(this)
    }

    override fun askForReLogin() = Unit

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onPause() {
        super.onPause()
        localeDelegate.onPaused()
    }

    override fun onResume() {
        localeDelegate.onResumed(this)
        super.onResume()
        tracking.screenTracking(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

    open fun updateLocale(locale: Locale) {
        localeDelegate.setLocale(this, locale)
    }

}
