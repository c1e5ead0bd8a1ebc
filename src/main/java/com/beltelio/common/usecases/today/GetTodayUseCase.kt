/*
 * Function-style contract returning a Flow that emits Today values.
 */
package com.beltelio.common.usecases.today

import com.beltelio.common.models.Today

import kotlinx.coroutines.flow.Flow

interface GetTodayUseCase {

    operator fun invoke(): Flow<Today>
}
