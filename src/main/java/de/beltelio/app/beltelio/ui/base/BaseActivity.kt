/*
 * Base activity shared by the app's screens. It drops transition options when memory is short or
 * below Lollipop. It catches failed activity launches and logs them, showing a Toast when App
 * reports a services update is required. Glide's memory cache is cleared on low memory. A list of
 * custom back actions is consulted before the default back behaviour. ButterKnife bindings are
 * created in setContentView and released in onDestroy. Screen size is captured once in onCreate.
 * Static helpers fill image views from a cached transition bitmap or load them with Glide.
 */
package de.beltelio.app.beltelio.ui.base

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.Unbinder

import com.bumptech.glide.Glide

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.tracking.GymCrashManagerListener
import de.beltelio.app.beltelio.util.Memory
import de.beltelio.app.beltelio.util.helper.BitmapTransitionHelper

import java.util.LinkedList

import net.hockeyapp.android.CrashManager

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), CustomBackStack {

    /**
     * Set by setContentView and cleared in onDestroy.
     */
    private var unbinder: Unbinder? = null

    /**
     * Filled in onCreate, so the size getters return 0 before that.
     */
    private val screenSize = Point()
    /**
     * Newest actions come first because additions go to index 0.
     */
    private val backActions = LinkedList<CustomBackAction>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowManager.defaultDisplay.getSize(screenSize)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        try {
            // Passing null options disables the transition animation for this launch.
            val bundle = if (Memory.canAffordTransitions() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                options
            else
                null
            super.startActivity(intent, bundle)
        } catch (e: Exception) {
            Log.e("BaseActivity", "Could not start activity", e)
            showIntentToUpdateServices()
        }
    }

    fun showIntentToUpdateServices() {
        if (App.isServiceUpdateRequired()) {
            Toast.makeText(this, R.string.common_google_play_services_update_title, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        try {
            val bundle = if (Memory.canAffordTransitions() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                options
            else
                null
            super.startActivityForResult(intent, requestCode, bundle)
        } catch (e: Exception) {
            Log.e("BaseActivity", "Could not start activity for result", e)
            showIntentToUpdateServices()
        }
    }

    override fun onTrimMemory(level: Int) {
        // Levels from RUNNING_LOW upward clear the cache, which includes UI_HIDDEN and the
        // background levels, while RUNNING_MODERATE does not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            Glide.get(this).clearMemory()
        }
        super.onTrimMemory(level)
    }

    override fun onLowMemory() {
        Glide.get(this).clearMemory()
        super.onLowMemory()
    }

    override fun onBackPressed() {
        // The first action returning true consumes the press. Otherwise the hook runs and then the
        // default back handling.
        for (action in backActions) {
            if (action.onCustomBackAction()) {
                return
            }
        }
        backToMainBackPressed()
        super.onBackPressed()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Binding happens after inflation so the views exist, and only this overload binds.
        unbinder = ButterKnife.bind(this)
    }

    override fun onResume() {
        super.onResume()
        if (showCrashReportDialog()) {
            CrashManager.register(this, GymCrashManagerListener.newInstance())
        }
    }

    override fun onDestroy() {
        try {
            // An IllegalStateException from unbind is swallowed so that super.onDestroy still
            // runs.
            if (unbinder != null) {
                unbinder?.unbind()
                unbinder = null
            }
        } catch (ignored: IllegalStateException) {
        }

        super.onDestroy()
    }

    /**
     * The action registered most recently is asked first in onBackPressed.
     */
    override fun addCustomOnBackPressAction(action: CustomBackAction) {
        backActions.add(0, action)
    }

    override fun removeCustomOnBackPressAction(action: CustomBackAction) {
        backActions.remove(action)
    }

    override fun removeAllCustomOnBackPressAction() {
        backActions.clear()
    }

    fun getScreenWidth(): Int {
        return screenSize.x
    }

    fun getScreenWidth(ratio: Float): Int {
        // Example: width 1080 with ratio 0.5 gives 540, and Math.round on a Float returns an Int.
        return Math.round(screenSize.x * ratio)
    }

    fun getScreenHeight(): Int {
        return screenSize.y
    }

    fun getScreenHeight(ratio: Float): Int {
        return Math.round(screenSize.y * ratio)
    }

    val app: App
        get() = App.context as App

    /**
     * Hook run before the default back handling when no custom action consumed the press.
     */
    protected open fun backToMainBackPressed() {}

    /**
     * Subclasses return false to skip CrashManager registration in onResume.
     */
    open fun showCrashReportDialog(): Boolean {
        return true
    }

    /**
     * Empty default, which StartupActivity calls when plans loading returns 401.
     */
    open fun askForReLogin() {
    }

    companion object {

        const val KEY_IMAGE: String = "key_image"

        const val KEY_IMAGE_TITLE: String = "key_image_title"

        @JvmStatic
        fun newIntent(activityClass: Class<out AppCompatActivity>): Intent {
            val intent = Intent()
            // The package name is fixed, so the intent always targets this app's package with the
            // class's canonical name.
            intent.setClassName("de.beltelio.app.beltelio", activityClass.canonicalName)
            return intent
        }

        @JvmStatic
        fun loadTargetBitmap(imgView: ImageView, url: String) {
            loadTargetBitmap(imgView, url, false)
        }

        @JvmStatic
        fun loadTargetTitleBitmap(imgView: ImageView, url: String) {
            // A bitmap cached under KEY_IMAGE_TITLE is shown directly. Otherwise Glide loads the
            // URL, and the Runnable runs synchronously on the calling thread.
            val bitmap = BitmapTransitionHelper.get(KEY_IMAGE_TITLE)

            if (bitmap != null) {
                imgView.setImageDrawable(BitmapDrawable(imgView.resources, bitmap))
            } else {
                object : Runnable {
                    override fun run() {
                        GlideApp.with(imgView.context.applicationContext)
                            .load(url)
                            .fitCenter()
                            .into(imgView)
                    }
                }.run()
            }

        }

        @JvmStatic
        fun loadTargetBitmap(imgView: ImageView, url: String, forceReload: Boolean) {
            val bitmap = BitmapTransitionHelper.get(KEY_IMAGE)

            // forceReload ignores the cached KEY_IMAGE bitmap and always loads through Glide.
            if (bitmap != null && !forceReload) {
                imgView.setImageDrawable(BitmapDrawable(imgView.resources, bitmap))
            } else {
                object : Runnable {
                    override fun run() {
                        GlideApp.with(imgView.context.applicationContext)
                            .load(url)
                            .fitCenter()
                            .into(imgView)
                    }
                }.run()
            }
        }

        @JvmStatic
        fun getTargetBitmap(view: ImageView): Bitmap? {
            val drawable = view.drawable
            // Falls back to drawable.current for container drawables, and returns null when
            // neither is a BitmapDrawable or the view has no drawable.
            val bitmapDrawable = if (drawable is BitmapDrawable) {
                drawable
            } else {
                if (drawable != null && drawable.current is BitmapDrawable) {
                    drawable.current as BitmapDrawable
                } else {
                    null
                }
            }

            return bitmapDrawable?.bitmap
        }
    }
}
