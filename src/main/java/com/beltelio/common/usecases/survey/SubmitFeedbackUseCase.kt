/*
 * Declares a suspending callable contract that accepts one non-null Feedback and returns nothing.
 */
package com.beltelio.common.usecases.survey

import com.beltelio.common.models.Feedback

interface SubmitFeedbackUseCase {
    suspend operator fun invoke(feedback: Feedback)
}
