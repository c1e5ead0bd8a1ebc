/*
 * Describes one what's new page as a serializable value holding resource ids, display settings and
 * an optional intent URI string for the continue button. Pages are usually made through the
 * companion build function, which creates a Builder from the three required ids, runs a
 * configuration block on its mutable fields and hands the builder to the private constructor.
 * Fields the block leaves alone keep the builder's defaults.
 */
package de.beltelio.app.beltelio.ui.billing.support

import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable
import java.net.URISyntaxException

/**
 * Encapsulates all required properties for a what's new page.
 */
data class WhatsNew(
    @DrawableRes val backgroundResId: Int,
    @DrawableRes val iconResId: Int?,
    @StringRes val titleResId: Int,
    @StringRes val contentResId: Int,
    @ColorRes val overlayColorStartResId: Int,
    @ColorRes val overlayColorEndResId: Int,
    val backgroundAlpha: Float,
    val continueButton: Boolean,
    @StringRes @get:StringRes val continueButtonStringRes: Int,
    private val uriIntentSchemeForContinueButton: String?
) : Serializable {

    /**
     * Copies each builder field in the primary constructor's parameter order, so later changes to
     * the builder do not reach a built page.
     */
    private constructor(builder: Builder) : this(
        builder.backgroundResId,
        builder.iconResId,
        builder.titleResId,
        builder.contentResId,
        builder.overlayColorStartResId,
        builder.overlayColorEndResId,
        builder.backgroundAlpha,
        builder.continueButton,
        builder.continueButtonStringRes,
        builder.uriIntentSchemeForContinueButton
    )

    class Builder(
        @DrawableRes val backgroundResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val contentResId: Int
    ) {
        // Defaults are no icon, zero colour and string ids, alpha 0.0f, no continue button and no
        // URI.
        var iconResId: Int? = null
        var overlayColorStartResId = 0
        var overlayColorEndResId = 0
        var backgroundAlpha = 0.0f
        var continueButton = false
        var continueButtonStringRes = 0
        var uriIntentSchemeForContinueButton: String? = null

        fun build(): WhatsNew {
            return WhatsNew(this)
        }
    }

    /**
     * Returns null when no URI is stored or when parsing throws URISyntaxException. Otherwise it
     * returns a new Intent parsed with URI_INTENT_SCHEME, the format produced by
     * toUri(Intent.URI_INTENT_SCHEME).
     */
    fun getIntentForContinue(): Intent? {
        var intent: Intent? = null
        if (uriIntentSchemeForContinueButton != null) {
            try {
                intent = Intent.parseUri(uriIntentSchemeForContinueButton, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                intent = null
            }
        }
        return intent
    }

    companion object {
        /**
         * JvmStatic lets Java callers write WhatsNew.build without the Companion qualifier.
         */
        @JvmStatic
        fun build(@DrawableRes backgroundResId: Int, @StringRes titleResId: Int, @StringRes contentResId: Int, block: Builder.() -> Unit) =
            Builder(backgroundResId, titleResId, contentResId).apply(block).build()
    }
}
