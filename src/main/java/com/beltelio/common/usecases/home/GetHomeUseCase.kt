/*
 * Contract exposing Home as a Flow that callers collect for each emitted value.
 */
package com.beltelio.common.usecases.home

import com.beltelio.common.models.Home
import kotlinx.coroutines.flow.Flow

interface GetHomeUseCase {
    fun invoke(): Flow<Home>
}
