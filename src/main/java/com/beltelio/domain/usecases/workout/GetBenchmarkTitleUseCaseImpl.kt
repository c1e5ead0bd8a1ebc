/*
 * Returns a display title for a benchmark: it first looks up a string resource keyed by the
 * benchmark id, and otherwise logs an error and builds the title from the given name.
 */
package com.beltelio.domain.usecases.workout

import android.content.res.Resources
import com.beltelio.common.models.IdentifierType
import com.beltelio.common.usecases.system.GetIdentifierUseCase
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.workouts.GetBenchmarkTitleUseCase
import com.beltelio.core.extensions.capitalizeEachWord
import com.beltelio.logger.Logger

class GetBenchmarkTitleUseCaseImpl(
    private val getIdentifierUseCase: GetIdentifierUseCase,
    private val getStringUseCase: GetStringUseCase
) : GetBenchmarkTitleUseCase {

    override fun invoke(benchmarkId: Long, name: String): String {
        // The identifier is converted with toInt before the string lookup, and a null from either
        // call falls through to the fallback instead of returning.
        getIdentifierUseCase(IdentifierType.BENCHMARK_STRING, benchmarkId)
            ?.let { getStringUseCase(it.toInt()) }
            ?.let { return it }

        // No string resource: log and fall back to a title built from the name
        val message = "Failed to get string resource for benchmarkId=$benchmarkId"
        Logger.e(Resources.NotFoundException(message), message)
        // The name is split on underscores, so "BACK_SQUAT" gives "BACK" and "SQUAT"; each piece
        // is lowercased, passed to capitalizeEachWord, and the pieces are joined with single
        // spaces.
        return name.split("_").joinToString(" ") { word ->
            word.lowercase().capitalizeEachWord()
        }
    }
}
