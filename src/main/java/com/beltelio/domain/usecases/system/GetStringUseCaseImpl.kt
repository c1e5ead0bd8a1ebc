/*
 * Resolves a string resource through the given Context, filling its format placeholders with
 * formatArgs in order.
 */
package com.beltelio.domain.usecases.system

import android.content.Context
import com.beltelio.common.usecases.system.GetStringUseCase

class GetStringUseCaseImpl(
    private val context: Context
) : GetStringUseCase {

    override fun invoke(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
}
