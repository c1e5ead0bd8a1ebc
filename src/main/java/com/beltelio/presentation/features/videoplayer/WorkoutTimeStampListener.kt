/*
 * Callback interface whose six methods all have empty default bodies, so implementers override
 * only the annotation, benchmark or mark events they need.
 */
package com.beltelio.presentation.features.videoplayer

import com.beltelio.common.models.Workout

interface WorkoutTimeStampListener {

    fun onStartAnnotation(annotation: Workout.Annotation) {
    }

    fun onEndAnnotation() {
    }

    fun onEndBenchmark() {
    }

    fun onStartBenchmark(benchmark: Workout.Benchmark) {
    }

    fun onStartMark() {
    }

    fun onEndMark() {
    }
}
