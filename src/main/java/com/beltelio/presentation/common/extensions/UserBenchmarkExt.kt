package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.models.UserChallenge
import com.beltelio.presentation.common.units.BenchmarkUnit

/**
 * Computed on every access, building a new BenchmarkUnit from total.
 */
val UserBenchmark.unit get() = BenchmarkUnit(total)

/**
 * The unit of an older challenge result, built like UserBenchmark's from its total.
 */
fun UserChallenge.getUnit() = BenchmarkUnit(total)
