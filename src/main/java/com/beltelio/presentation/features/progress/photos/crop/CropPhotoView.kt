/*
 * Shows a photo inside an Android cropping view hosted in Compose and links that view to a
 * provider object. The first overload wraps everything in a BoxWithConstraints, gets layout params
 * from rememberLayoutParams, and hands them to the second overload. The second overload builds the
 * CropImageView, applies colors, crop mode, guide mode and starting frame scale, and stores the
 * view on the provider. It then loads the Uri into the view with Glide. The provider must come
 * from rememberCropPhotoProvider, because the factory casts it to CropPhotoProviderImpl.
 */
package com.beltelio.presentation.features.progress.photos.crop

import android.annotation.SuppressLint
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltelio.presentation.common.glide.CropImageViewTarget
import com.beltelio.compose.toolkit.rememberLayoutParams
import com.isseiaoki.simplecropview.CropImageView

@Composable
fun CropPhotoView(
    uri: Uri,
    photoProvider: CropPhotoProvider,
    modifier: Modifier = Modifier,
    colors: CropPhotoViewColors = CropPhotoViewDefaults.colors(),
    cropMode: CropImageView.CropMode = CropPhotoViewDefaults.cropMode,
    showMode: CropImageView.ShowMode = CropPhotoViewDefaults.showMode,
    initialScale: Float = CropPhotoViewDefaults.INITIAL_SCALE,
) = BoxWithConstraints(modifier = modifier) {
    val layoutParams = rememberLayoutParams()
    CropPhotoView(
        uri = uri,
        layoutParams = layoutParams,
        photoProvider = photoProvider,
        modifier = Modifier,
        cropMode = cropMode,
        colors = colors,
        showMode = showMode,
        initialScale = initialScale
    )
}

@SuppressLint("CheckResult")
@Composable
fun CropPhotoView(
    uri: Uri,
    layoutParams: ViewGroup.LayoutParams,
    photoProvider: CropPhotoProvider,
    modifier: Modifier = Modifier,
    cropMode: CropImageView.CropMode = CropPhotoViewDefaults.cropMode,
    colors: CropPhotoViewColors = CropPhotoViewDefaults.colors(),
    showMode: CropImageView.ShowMode = CropPhotoViewDefaults.showMode,
    initialScale: Float = CropPhotoViewDefaults.INITIAL_SCALE,
) {
    // The factory runs only when the view is first created, and there is no update block. Later
    // changes to uri, colors or modes therefore do not reach an existing view.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            CropImageView(context).apply {
                this.layoutParams = layoutParams
                setCropMode(cropMode)
                setBackgroundColor(colors.background.toArgb())
                setOverlayColor(colors.overlay.toArgb())
                setFrameColor(colors.frame.toArgb())
                setHandleColor(colors.handle.toArgb())
                setGuideShowMode(showMode)
                setInitialFrameScale(initialScale)
                (photoProvider as CropPhotoProviderImpl).view = this
                // Memory and disk caching are both turned off, so each load decodes the bitmap
                // from the Uri again. CropImageViewTarget then passes the result to the view.
                Glide.with(this)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(uri)
                    .into(CropImageViewTarget(this))
            }
        }
    )
}

@Composable
fun rememberCropPhotoProvider(): CropPhotoProvider = remember {
    CropPhotoProviderImpl()
}
