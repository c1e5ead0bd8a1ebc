/*
 * Wipes the app's image cache by handing the context to the Coil helper; invoke is not a suspend
 * function.
 */
package com.beltelio.domain.usecases.system

import android.content.Context
import com.beltelio.common.usecases.system.ClearImageCacheUseCase
import com.beltelio.compose.misc.Coil

internal class ClearImageCacheUseCaseImpl(
    private val context: Context,
) : ClearImageCacheUseCase {

    override fun invoke() {
        Coil.clear(context)
    }
}
