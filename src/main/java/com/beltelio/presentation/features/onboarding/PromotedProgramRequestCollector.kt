/*
 * Turns each plan load status into a promoted-program request and passes it on downstream.
 */
package com.beltelio.presentation.features.onboarding

import com.beltelio.common.models.EndedPlan
import com.beltelio.common.state.LoadStatus

import kotlinx.coroutines.flow.FlowCollector

class PromotedProgramRequestCollector(private val collector: FlowCollector<PromotedProgramRequest>) :
    FlowCollector<LoadStatus<EndedPlan>> {
    override suspend fun emit(value: LoadStatus<EndedPlan>) {
        // Any status other than Result gets the fallback request built from account settings.
        val result = if (value is LoadStatus.Result) {
            PromotedProgramRequest.preparePromotedProgramRequest(value.data)
        } else {
            PromotedProgramRequest.preparePromotedProgramRequest(null)
        }
        collector.emit(result)
    }
}
