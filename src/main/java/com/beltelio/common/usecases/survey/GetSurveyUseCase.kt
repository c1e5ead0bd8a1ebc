/*
 * Declares a non-suspending callable contract returning a Flow that emits non-null Survey values.
 */
package com.beltelio.common.usecases.survey

import com.beltelio.common.models.Survey
import kotlinx.coroutines.flow.Flow

interface GetSurveyUseCase {
    operator fun invoke(): Flow<Survey>
}
