package com.beltelio.common.repositories

/**
 * The outcome of a food scanner upload; a successful one carries the id of the analysis.
 */
sealed interface FoodScannerResult {
    data object CompressionFailed : FoodScannerResult
    data object UploadFailed : FoodScannerResult
    data class UploadSuccessful(val id: String) : FoodScannerResult
}
