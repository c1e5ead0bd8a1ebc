/*
 * Supplies a program's image and title image URLs to the shared logo presenter.
 */
package com.beltelio.presentation.features.program

import com.beltelio.presentation.common.titleImageUrl
import com.beltelio.presentation.common.titleTextUrl
import com.beltelio.presentation.features.base.LogoPresenter
import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramLogoPresenter(val program: ProgramV1Dto) :
    LogoPresenter<ProgramV1Dto>() {

    override fun provideTitleImageUrlOrNull(model: ProgramV1Dto): String? = model.titleTextUrl

    /**
     * A missing title image URL becomes an empty string rather than null.
     */
    override fun provideImageUrl(model: ProgramV1Dto): String = model.titleImageUrl ?: ""
}
