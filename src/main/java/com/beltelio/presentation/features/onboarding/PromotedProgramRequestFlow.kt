/*
 * Wraps a plan-status flow so each collector receives the requests built by
 * PromotedProgramRequestCollector. Each call to collect collects the upstream flow again.
 */
package com.beltelio.presentation.features.onboarding

import com.beltelio.common.models.EndedPlan
import com.beltelio.common.state.LoadStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromotedProgramRequestFlow(private val flow: Flow<LoadStatus<EndedPlan>>) :
    Flow<PromotedProgramRequest> {
    override suspend fun collect(collector: FlowCollector<PromotedProgramRequest>) {
        flow.collect(PromotedProgramRequestCollector(collector))
    }
}
