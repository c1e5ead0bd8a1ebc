package com.beltelio.common.usecases.foodscanner

import com.beltelio.common.models.FoodScannerAnalysis
import kotlinx.coroutines.flow.Flow

/**
 * Represents a use case for getting the food scanner analysis for the [id].
 */
fun interface GetFoodScannerAnalysisUseCase {
    /**
     * Emits a nullable analysis, so collectors must handle null for the id.
     */
    operator fun invoke(id: String): Flow<FoodScannerAnalysis?>
}
