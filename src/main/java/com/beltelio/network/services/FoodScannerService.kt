/*
 * Declares the food scanner HTTP endpoints for Retrofit and builds the image part that upload
 * needs. A caller turns a Bitmap into a multipart part with createFormData and passes it, with
 * PhotoMetadata, to upload, which returns a confirmation. Later, get fetches the analysis by its
 * UUID. Images default to JPEG at quality 90.
 */
package com.beltelio.network.services

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.FoodScannerAnalysis
import com.beltelio.network.dtos.FoodScannerConfirmation
import com.beltelio.network.dtos.PhotoMetadata
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import java.io.ByteArrayOutputStream

interface FoodScannerService {

    @GET("/api/v3/food-scanner/{uuid}")
    suspend fun get(@Path("uuid") id: String): NetworkResult<FoodScannerAnalysis>

    /**
     * The image part carries its own part name and filename. The converter turns metadata into a
     * part named metadata.
     */
    @Multipart
    @POST("/api/v3/food-scanner")
    suspend fun upload(
        @Part image: MultipartBody.Part,
        @Part("metadata") metadata: PhotoMetadata
    ): NetworkResult<FoodScannerConfirmation>

    companion object {
        private const val PHOTO_QUALITY = 90

        private fun getDefaultCompressFormat(): Bitmap.CompressFormat {
            return Bitmap.CompressFormat.JPEG
        }

        // Lint is suppressed because WEBP_LOSSY and WEBP_LOSSLESS need API 30. Every format
        // constant is covered, so the when needs no else branch.
        @SuppressLint("NewApi")
        private fun getFileExtension(format: Bitmap.CompressFormat) = when (format) {
            Bitmap.CompressFormat.JPEG -> "jpg"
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
