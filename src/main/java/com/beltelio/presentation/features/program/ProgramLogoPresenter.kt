package com.beltelio.presentation.features.program

import com.beltelio.presentation.common.extensions.getTitleImageUrl
import com.beltelio.presentation.common.extensions.getTitleTextUrl
import com.beltelio.presentation.features.base.BaseLogoPresenter
import beltelio.rest.dto.v1.program.ProgramV1Dto

/**
 * Both URLs come from the program and may be null.
 */
class ProgramLogoPresenter(val program: ProgramV1Dto) :
    BaseLogoPresenter<ProgramV1Dto>(program) {

    override fun imageTitleUrl(): String? = program.getTitleTextUrl()

    override fun imageUrl(): String? = program.getTitleImageUrl()
}
