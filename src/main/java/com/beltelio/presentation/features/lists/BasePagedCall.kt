/*
 * Declares how a paged request gets, from a given repository, a suspend loader that returns pages
 * wrapped in LoadStatus.
 */
package com.beltelio.presentation.features.lists

import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page

import beltelio.rest.dto.Dto

@Deprecated("Avoid using this abstraction. It exposes data layer internals")
interface BasePagedCall<DTO : Dto, REPO> {
    fun getCallFunction(repository: REPO): suspend (Int, Int) -> LoadStatus<Page<DTO>>
}
