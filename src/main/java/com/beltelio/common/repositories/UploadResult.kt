/*
 * Closed set of three upload outcomes that separates compression failure from upload failure.
 */
package com.beltelio.common.repositories

sealed interface UploadResult {
    data object CompressionFailed : UploadResult
    data object UploadFailed : UploadResult
    data object UploadSuccessful : UploadResult
}
