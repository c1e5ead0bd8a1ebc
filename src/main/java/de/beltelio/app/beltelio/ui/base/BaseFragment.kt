/*
 * Supplies a generic base fragment that binds itself to its host activity as CONTROLLER between
 * onAttach and onDetach and records the display size at attach time. Views come either from
 * inflating viewLayoutId with ButterKnife binding or, when that id is 0, from a centered
 * placeholder text. onDestroyView reverses the binding and, if clearGlide() opts in, clears Glide
 * work on the root view. Back-press action calls are forwarded to the controller, so they only
 * work while attached.
 */
package de.beltelio.app.beltelio.ui.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.app.ActionBar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.Unbinder

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp

open class BaseFragment<CONTROLLER> : Fragment(), CustomBackStack {

    private var unbinder: Unbinder? = null
    /**
     * Set in onAttach and cleared in onDetach, so null means the fragment is not attached.
     */
    private var activityController: CONTROLLER? = null

    /**
     * Filled on each attach with the default display size in pixels; stays (0,0) if the activity,
     * window manager or display is unavailable.
     */
    private val screenSize = Point()

    var title: String? = null

    val controller: CONTROLLER?
        get() = activityController

    val app: App
        get() = App.context as App

    /**
     * A value of 0 makes onCreateView show a placeholder text instead of inflating a layout.
     */
    protected open val viewLayoutId: Int
        @LayoutRes
        get() = 0

    open val titleRes: Int
        get() = -1

    /**
     * Throws if the host does not implement CustomBackStack, or if the controller is null because
     * the fragment is detached.
     */
    private val customBackStack: CustomBackStack
        get() = activityController as CustomBackStack

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View?

        if (viewLayoutId != 0) {
            view = inflater.inflate(viewLayoutId, container, false)
            // The Unbinder is kept so that onDestroyView can release the bound view references.
            unbinder = ButterKnife.bind(this, view!!)
        } else {
            val defaultTextView = TextView(context)
            // The placeholder formats the subclass's simple name into the string resource.
            defaultTextView.text = resources.getString(R.string.empty_fragment, javaClass.simpleName)
            defaultTextView.gravity = Gravity.CENTER
            defaultTextView.textSize = 20f
            view = defaultTextView
        }
        return view
    }

    override fun onDestroyView() {
        // An IllegalStateException from unbinding is ignored so that the rest of the teardown
        // still runs.
        try {
            if (unbinder != null) unbinder!!.unbind()
            unbinder = null
        } catch (e: IllegalStateException) {
            //ignored
        }

        if (clearGlide()) {
            // The view is read before super.onDestroyView() runs.
            val view = view
            if (view != null) GlideApp.with(view).clear(view)
        }

        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Under type erasure this cast is unchecked, so a host of the wrong type is not detected
        // here.
        this.activityController = context as CONTROLLER

        val activity = activity
        if (activity != null) {
            val windowManager = activity.windowManager
            if (windowManager != null) {
                val display = windowManager.defaultDisplay
                // getSize writes the dimensions directly into screenSize.
                display?.getSize(screenSize)
            }
        }
    }

    override fun onDetach() {
        this.activityController = null
        super.onDetach()
    }

    override fun addCustomOnBackPressAction(action: CustomBackAction) {
        customBackStack.addCustomOnBackPressAction(action)
    }

    override fun removeCustomOnBackPressAction(action: CustomBackAction) {
        customBackStack.removeCustomOnBackPressAction(action)
    }

    override fun removeAllCustomOnBackPressAction() {
        customBackStack.removeAllCustomOnBackPressAction()
    }

    open fun getDynamicTitle(): String? {
        return title
    }

    protected val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    val isPortrait: Boolean
        get() {
            val orientation = resources.configuration.orientation
            return orientation == Configuration.ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        }

    val isTabletPortrait: Boolean
        get() = isTablet && isPortrait

    val isTabletLandscape: Boolean
        get() = isTablet && !isPortrait

    /**
     * Subclasses return true to have onDestroyView clear Glide requests on the root view.
     */
    open fun clearGlide(): Boolean {
        //false by default
        return false
    }

    open fun configureToolbar(actionBar: ActionBar?) {
        //to override it in subclasses
    }

    protected fun requestFocus(viewToFocus: View?) {
        // Handler() uses the calling thread's Looper, so the calling thread must have one. The
        // focus request runs after the messages already queued ahead of it.
        Handler().post {
            try {
                viewToFocus?.requestFocus()
            } catch (npe: NullPointerException) {
            }
        }
    }

    fun showIntentToUpdateServices() {
        if (App.isServiceUpdateRequired()) {
            Toast.makeText(context, R.string.common_google_play_services_update_title, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * True both before the first attach and after detach.
     */
    val isFragmentRemoved: Boolean
        get() = activityController == null

    val screenWidth: Int
        get() = screenSize.x

    fun getScreenWidth(ratio: Float): Int {
        // The product is rounded. For example, a width of 1080 with a ratio of 0.333 gives 359.64,
        // which rounds to 360.
        return Math.round(screenSize.x * ratio)
    }

    val screenHeight: Int
        get() = screenSize.y

    fun getScreenHeight(ratio: Float): Int {
        return Math.round(screenSize.y * ratio)
    }

    companion object {
        const val GOOGLE_SIGN_IN_REQUEST_CODE = 34546
    }
}
