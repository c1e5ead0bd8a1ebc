/*
 * Configures the Cast framework. The receiver application id comes from a string resource, and
 * both media notifications and the expanded controller open ExpandedControlsActivity. Artwork is
 * chosen by the nested ImagePickerImpl. The notification and media options are built once per
 * provider instance and reused by each getCastOptions call.
 */
package com.beltelio.presentation.features.cast

import android.content.Context
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.beltelio.shared.R

class CastOptionsProvider : OptionsProvider {

    private val notificationOptions = NotificationOptions.Builder()
        .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
        .build()

    private val mediaOptions = CastMediaOptions.Builder()
        .setNotificationOptions(notificationOptions)
        .setImagePicker(ImagePickerImpl())
        .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
        .build()

    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.application_id))
            .setCastMediaOptions(mediaOptions)
            .setResumeSavedSession(false)
            .setEnableReconnectionService(true)
            .build()
    }

    /**
     * Returning null adds no session providers beyond the standard Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    class ImagePickerImpl : ImagePicker() {
        private fun MediaMetadata.getImagesOrNull(): List<WebImage>? {
            // Yields null when the metadata holds no images, so onPickImage picks nothing.
            return takeIf { hasImages() }?.images
        }

        /**
         * True only when the hint type equals 0.
         */
        private fun ImageHints.isBackground(): Boolean {
            return this.type == 0
        }

        /**
         * Picks the first image for a background hint or when only one image exists, and the
         * second otherwise. For example, three images with a non-background hint return images[1].
         * Null metadata or an empty list returns null.
         */
        override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
            var image: WebImage? = null
            mediaMetadata?.getImagesOrNull()?.takeIf { it.isNotEmpty() }?.let { images ->
                image = if (imageHints.isBackground() || images.size == 1) {
                    images.first()
                } else {
                    images[1]
                }
            }
            return image
        }
    }
}
