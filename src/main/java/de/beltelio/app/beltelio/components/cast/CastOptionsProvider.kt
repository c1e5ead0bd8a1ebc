/*
 * Gives the Google Cast framework its settings. The receiver app id comes from a string resource,
 * and the media notification opens VideoResourcePlayerActivity. Artwork is picked by
 * ImagePickerImpl. A saved session is not resumed, and the reconnection service is on.
 */
package de.beltelio.app.beltelio.components.cast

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

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoResourcePlayerActivity

class CastOptionsProvider : OptionsProvider
{
    override fun getCastOptions(context: Context): CastOptions
    {
        val notificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(VideoResourcePlayerActivity::class.java.getName())
                .build()
        val mediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setImagePicker(ImagePickerImpl())
                .build()

        return CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.application_id))
                .setCastMediaOptions(mediaOptions)
                .setResumeSavedSession(false)
                .setEnableReconnectionService(true)
                .build()
    }

    // Returning null adds no session providers beyond Cast's own.
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
    {
        return null
    }

    private class ImagePickerImpl : ImagePicker()
    {
        /**
         * Returns null when there is no metadata or no image. With a single image, that image
         * serves every hint. Otherwise hint type 0 gets the first image and any other type gets
         * the second.
         */
        override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage?
        {
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null
            }

            val images = mediaMetadata.getImages()

            // Checking for a single image first keeps images[1] from being read when only one
            // exists.
            return if (images.size == 1) {
                images[0]
            }
            else if (imageHints.type == 0) {
                images[0]
            }
            else {
                images[1]
            }
        }
    }
}
