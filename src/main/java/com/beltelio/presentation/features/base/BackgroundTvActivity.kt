/*
 * Draws a leanback background for TV screens from the state held in BackgroundViewModel. onCreate
 * attaches the BackgroundManager to the window and observes the model's five LiveData streams.
 * Each emission goes to one of three changeBackground overloads, which load the image with Glide,
 * center-crop it, optionally blur it and hand it to a target that writes it into the manager.
 * onStop releases the manager and onResume asks the model to re-emit its last background, so each
 * visible period starts with a fresh draw.
 */
package com.beltelio.presentation.features.base

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import androidx.leanback.app.BackgroundManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beltelio.core.extensions.toURL
import com.beltelio.presentation.di.TvViewModelMetaFactory
import java.net.URL
import jp.wasabeef.glide.transformations.BlurTransformation

@SuppressLint("Registered")
open class BackgroundTvActivity : BaseTvActivityCompat(), BackgroundController {
    /**
     * Resolved by the viewModel delegate with TvViewModelMetaFactory; first touched in onCreate
     * when the observers are registered.
     */
    val backgroundModel: BackgroundViewModel by viewModel<BackgroundViewModel, TvViewModelMetaFactory> { provideBackgroundViewModel() }

    /**
     * Assigned in onCreate, so a blurred load before onCreate would throw, since the property is
     * lateinit.
     */
    private lateinit var blurTransformation: BlurTransformation

    /**
     * Null until onCreate; every write goes through ?. and then updateBackground's isAttached
     * check.
     */
    private var backgroundManager: BackgroundManager? = null

    // Puts the loaded image, with the optional overlay layered on top, into the background manager
    private fun getTarget(overlayDrawable: Drawable? = null): Target<Drawable> = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val finalResource = applyIf(resource, overlayDrawable != null) {
                LayerDrawable(arrayOf(it, overlayDrawable))
            }
            backgroundManager?.let { manager -> updateBackground(manager, finalResource) }
        }

        // Clearing and failure both push the drawable Glide passes, which may be null, so the
        // previous image does not stay on screen.
        override fun onLoadCleared(placeholder: Drawable?) {
            backgroundManager?.let { manager -> updateBackground(manager, placeholder) }
        }

        // A null URL or resource id gives Glide a null model, which it reports here as a failed
        // load.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            backgroundManager?.let { manager -> updateBackground(manager, errorDrawable) }
        }
    }

    /**
     * Runs block only when condition holds, e.g. with an overlay the resource becomes a two-layer
     * LayerDrawable, without one it is returned unchanged.
     */
    private fun <T> applyIf(value: T, condition: Boolean, block: (T) -> T): T {
        if (condition) {
            return block(value)
        }
        return value
    }

    /**
     * Skips the write when the manager is not attached to a window, since setDrawable needs an
     * attached manager.
     */
    private fun updateBackground(manager: BackgroundManager, drawable: Drawable?) {
        if (manager.isAttached) {
            manager.setDrawable(drawable)
        }
    }

    override fun changeBackground(imageUrl: URL?, blurred: Boolean, overlayDrawable: Drawable?) {
        // Glide refuses to start a load for a destroyed activity, so late LiveData or callback
        // triggers stop here.
        if (isDestroyed) return
        // The run block keeps the request chain while adding the blur only when asked; the same
        // pattern repeats in the other two overloads.
        Glide.with(this)
            .load(imageUrl?.toString())
            .centerCrop()
            .run { if (blurred) transform(blurTransformation) else this }
            .into(getTarget(overlayDrawable))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must exist before the observers below fire, because they may request blurred loads.
        blurTransformation = BlurTransformation()

        backgroundManager = BackgroundManager.getInstance(this)
        // Attaching must precede any setDrawable, which updateBackground enforces through
        // isAttached.
        backgroundManager?.attach(window)

        // Null emissions are ignored here and in every observer below, so setting null on a stream
        // leaves the background unchanged.
        backgroundModel.planBackground.observe(this) {
            if (it != null) {
                // Plan backgrounds are always blurred and carry their own overlay.
                changeBackground(it.url?.toURL(), true, it.overlayDrawable)
            }
        }
        backgroundModel.urlBackground.observe(this) {
            if (it != null) {
                changeBackground(it.url?.toURL(), it.blur)
            }
        }
        backgroundModel.goalBackgroundWithOverlayDrawable.observe(this) {
            if (it != null) {
                // The overlay is already a layer inside the model's LayerDrawable, so no separate
                // overlay is passed.
                changeBackground(it.resourceDrawable, it.blur)
            }
        }
        backgroundModel.resourceBackground.observe(this) {
            if (it != null) {
                // The Int argument selects the res overload; resource and drawable backgrounds are
                // never blurred.
                changeBackground(it, false)
            }
        }
        backgroundModel.drawableBackground.observe(this) {
            if (it != null) {
                changeBackground(it, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-emits the last bound background after onStop released the manager.
        backgroundModel.resumeBackground()
    }

    override fun onStop() {
        // Released before super.onStop so the manager lets go of its drawable while the activity
        // is still stopping.
        releaseBackground()
        super.onStop()
    }

    fun releaseBackground() {
        backgroundManager?.release()
    }

    override fun changeBackground(drawable: Drawable, blurred: Boolean, overlayDrawable: Drawable?) {
        if (isDestroyed) return
        // Loads an in-memory drawable through Glide so it gets the same crop, blur and overlay
        // handling as URL images.
        Glide.with(this)
            .load(drawable)
            .centerCrop()
            .run { if (blurred) transform(blurTransformation) else this }
            .into(getTarget(overlayDrawable))
    }

    override fun changeBackground(res: Int?, blurred: Boolean, overlayDrawable: Drawable?) {
        if (isDestroyed) return
        // A null res becomes a null model and ends in onLoadFailed.
        Glide.with(this)
            .load(res)
            .centerCrop()
            .run { if (blurred) transform(blurTransformation) else this }
            .into(getTarget(overlayDrawable))
    }
}
