/*
 * Singleton provider that needs no arguments or factory, so it builds a plain new
 * ProgressViewModelImpl on each invoke.
 */
package com.beltelio.di

import com.beltelio.presentation.features.progress.ProgressViewModel
import com.beltelio.presentation.features.progress.ProgressViewModelImpl

internal object ProgressViewModelProvider : () -> ProgressViewModel {

    override fun invoke(): ProgressViewModel {
        return ProgressViewModelImpl()
    }
}
