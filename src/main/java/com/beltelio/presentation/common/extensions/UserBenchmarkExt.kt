package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.common.units.BenchmarkUnit

/**
 * Computed on every access, building a new BenchmarkUnit from total.
 */
val UserBenchmark.unit get() = BenchmarkUnit(total)
