/*
 * Streams the food scanner analysis for one id from the repository, emitting nullable values as
 * the repository provides them.
 */
package com.beltelio.domain.usecases.foodscanner

import com.beltelio.common.models.FoodScannerAnalysis
import com.beltelio.common.repositories.FoodScannerRepository
import com.beltelio.common.usecases.foodscanner.GetFoodScannerAnalysisUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetFoodScannerAnalysisUseCaseImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val repository: FoodScannerRepository,
) : GetFoodScannerAnalysisUseCase {
    /**
     * flowOn moves only the upstream repository flow onto the dispatcher, and collectors still
     * receive values in their own context.
     */
    override operator fun invoke(id: String): Flow<FoodScannerAnalysis?> =
        repository.get(id).flowOn(dispatcher)
}
