/*
 * Adds Context shortcuts for resources, unit conversion, system services and screen metrics. Most
 * of them are thin wrappers over Resources or ContextCompat. The two top-level deprecated
 * functions read from the global App.context instead of a passed Context. The drawable helpers
 * differ on a missing resource: some return null, while others throw Resources.NotFoundException.
 * The tinting helpers resolve a color resource to a ColorInt first and then share one tinting
 * path.
 */
package com.beltelio.presentation.common.extensions

import androidx.compose.ui.geometry.Size
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.ColorType
import com.beltelio.shared.R

val Context.deviceIsTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

val Context.orientationIsPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT ||
        resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

fun Context.dimen(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

@Deprecated("Don't use App.getContext()", ReplaceWith("Context.dimen()"))
fun dimen(@DimenRes dimenRes: Int) = App.context.resources.getDimensionPixelSize(dimenRes)

/**
 * Truncates rather than rounds, e.g. value 10 at density 2.75 gives 27.5, which becomes 27.
 */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
/**
 * Uses scaledDensity, so the result also follows the user's font scale setting.
 */
fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun Context.drawable(@DrawableRes drawableRes: Int) = ContextCompat.getDrawable(this, drawableRes)

/**
 * Non-null variant of getCompatDrawableOrNull; it turns a null lookup into a NotFoundException
 * carrying the id.
 */
fun Context.getCompatDrawable(@DrawableRes drawableRes: Int): Drawable =
    getCompatDrawableOrNull(drawableRes)
        ?: throw Resources.NotFoundException("Tried for resource with id $drawableRes but nothing found")

fun Context.getCompatDrawableOrNull(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)

/**
 * Divides the pixel width by density through DisplayMetrics.widthDp.
 */
val Context.screenWidthDp: Float
    get() = resources.displayMetrics.widthDp

fun Context.string(@StringRes stringRes: Int, vararg formatArgs: Any) = getString(stringRes, *formatArgs)
/**
 * Delegates to the Text.toString(Context) extension, so Text values resolve against this context.
 */
fun Context.string(text: Text): String = text.toString(this)
@Deprecated("Don't use App.getContext()", ReplaceWith("Context.dimen()"))
fun color(@ColorRes colorRes: Int) = ContextCompat.getColor(App.context, colorRes)
fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * Gets an android system service.
 */
inline val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

inline val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * On API 30 and above, reads the bounds of currentWindowMetrics. Older versions fill a
 * DisplayMetrics from the deprecated defaultDisplay. Both branches report pixels as Float.
 */
val WindowManager.screenSize: Size
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = currentWindowMetrics
        Size(windowMetrics.bounds.width().toFloat(), windowMetrics.bounds.height().toFloat())
    } else {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        defaultDisplay.getMetrics(displayMetrics)

        Size(displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat())
    }

fun Context.attr(attribute: Int): TypedValue = theme.attr(attribute)

/**
 * Tints the drawable instance returned by ContextCompat and throws if the id resolves to nothing.
 */
fun Context.getTintedDrawableRes(@DrawableRes drawableRes: Int, @ColorInt colorInt: Int): Drawable {
    val drawable = ContextCompat.getDrawable(this, drawableRes) ?: throw Resources.NotFoundException(
        "Tried for resource with id $drawableRes but nothing found"
    )

    drawable.setTint(colorInt)
    return drawable
}

/**
 * Resolves the color resource to a ColorInt, then reuses getTintedDrawableRes.
 */
fun Context.getTintedDrawableResWithColorRes(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable =
    getTintedDrawableRes(drawableRes, ContextCompat.getColor(this, colorRes))

/**
 * The when has no else branch, so ColorType must have exactly these two subtypes. An Integer is
 * returned as is, and a Resource is resolved through Context.color.
 */
fun Context.color(colorType: ColorType) = when (colorType) {
    is ColorType.Integer -> colorType.colorInt
    is ColorType.Resource -> color(colorType.colorRes)
}
