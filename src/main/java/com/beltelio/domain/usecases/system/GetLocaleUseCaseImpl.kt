/*
 * Returns the locale held in App.systemLocale; no lookup happens here.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.GetLocaleUseCase
import com.beltelio.presentation.app.App

class GetLocaleUseCaseImpl : GetLocaleUseCase {

    override operator fun invoke() = App.systemLocale

}
