/*
 * Groups a video's manifest with its annotations and benchmarks as immutable values; Manifest is
 * an interface, so implementers supply their own id and title.
 */
package com.beltelio.common.models.videoplayer

data class Video(
  val manifest: Manifest,
  val annotations: List<Annotation>,
  val benchmarks: List<Benchmark>
) {
  interface Manifest {
    val id: String
    val title: String
    enum class Stream { Music, Voice }
    enum class Language { English, German }
  }

  data class Annotation(
    val id: Long,
    val startTime: Long,
    val startProgressTime: Long,
    val endTime: Long,
    val title: String,
    val caption: String
  )
  /**
   * feedbackRangeInMs is a LongRange, so both of its ends are inclusive.
   */
  data class Benchmark(
    val id: Long,
    val name: String,
    val startPositionInMs: Long,
    val feedbackRangeInMs: LongRange
  )
}
