/*
 * Declares the progress photo endpoints for Retrofit and builds the image part that upload needs.
 * A caller encodes a Bitmap with createFormData and sends it, with PhotoMetadata, to upload.
 * Photos can later be listed, fetched or deleted by id. Images default to WEBP at quality 100,
 * using the lossless constant on API 30 and above.
 */
package com.beltelio.network.services

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.PhotoMetadata
import com.beltelio.network.dtos.ProgressPhoto
import com.beltelio.network.dtos.ProgressPhotoList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import java.io.ByteArrayOutputStream

interface ProgressPhotoService {
    @GET("/api/v3/progress-photos")
    suspend fun getAll(): NetworkResult<ProgressPhotoList>

    @GET("/api/v3/progress-photos/{id}")
    suspend fun get(@Path("id") id: String): NetworkResult<ProgressPhoto>

    @Multipart
    @POST("/api/v3/progress-photos")
    suspend fun upload(
        @Part image: MultipartBody.Part,
        @Part("metadata") metadata: PhotoMetadata
    ): NetworkResult<ProgressPhoto>

    /**
     * Declares no return type, so unlike the other calls it gives no NetworkResult to inspect.
     */
    @DELETE("/api/v3/progress-photos/{id}")
    suspend fun delete(@Path("id") id: String)

    companion object {
        private const val PHOTO_QUALITY = 100

        // From API 30 the explicit WEBP_LOSSLESS constant is chosen. Older devices fall back to
        // plain WEBP, the only WEBP constant available to them.
        @SuppressLint("NewApi")
        private fun getDefaultCompressFormat(): Bitmap.CompressFormat {
            return if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSLESS
            else Bitmap.CompressFormat.WEBP
        }

        // JPEG maps to "jpeg" here. Every format constant is covered, so the when needs no else
        // branch.
        @SuppressLint("NewApi")
        private fun getFileExtension(format: Bitmap.CompressFormat) = when (format) {
            Bitmap.CompressFormat.JPEG -> "jpeg"
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.WEBP,
            Bitmap.CompressFormat.WEBP_LOSSY,
            Bitmap.CompressFormat.WEBP_LOSSLESS -> "webp"
        }

        fun createFormData(
            bitmap: Bitmap,
            name: String = "image",
            compressFormat: Bitmap.CompressFormat = getDefaultCompressFormat(),
            filename: String = "$name.${getFileExtension(compressFormat)}",
            quality: Int = PHOTO_QUALITY,
        ): MultipartBody.Part? = ByteArrayOutputStream().use { stream ->
            val bytes = if (bitmap.compress(compressFormat, quality, stream)) stream.toByteArray() else {
                return null
            }
            MultipartBody.Part.createFormData(
                name,
                filename,
                bytes.toRequestBody("image/*".toMediaTypeOrNull())
            )
        }
    }
}
