/*
 * Callback that receives the benchmark whose card was tapped.
 */
package com.beltelio.presentation.features.progress.measurement

import com.beltelio.common.models.UserBenchmark

interface UserBenchmarksClickListener {
    fun onUserBenchmarkClicked(userBenchmark: UserBenchmark)
}
