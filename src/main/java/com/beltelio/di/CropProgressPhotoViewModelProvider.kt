/*
 * Creates the crop view model for one progress photo, identified by the Uri passed in, each time
 * the provider is invoked.
 */
package com.beltelio.di

import android.net.Uri
import com.beltelio.presentation.features.progress.photos.crop.CropProgressPhotoViewModel
import com.beltelio.presentation.features.progress.photos.crop.CropProgressPhotoViewModelImpl

internal class CropProgressPhotoViewModelProvider(
    private val uri: Uri,
    private val factory: MobileViewModelMetaFactory
) : () -> CropProgressPhotoViewModel {
    override fun invoke(): CropProgressPhotoViewModel {
        // Besides the factory, the Uri is the only state this provider holds. The upload and
        // creation-time use cases are fetched from the factory on every call.
        return CropProgressPhotoViewModelImpl(
            uri,
            factory.useCaseFactory.uploadPhotoUseCase,
            factory.useCaseFactory.getCreationLocalDateTimeUseCase
        )
    }
}
