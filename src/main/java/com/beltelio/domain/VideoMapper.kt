/*
 * Turns workout video entries into URL-and-variant pairs by parsing each id, and maps workout
 * annotations and benchmarks to video-player models. asVideos runs one lazy sequence in which each
 * stage either narrows the parsed id or drops the entry, so only ids with a known language and
 * stream survive. The constants at the end set the separators and expected format that drive the
 * parsing.
 */
package com.beltelio.domain

import com.beltelio.common.models.Workout
import com.beltelio.common.models.videoplayer.MultipleVideoManifest.Companion.plus
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.common.models.videoplayer.Video.Manifest.Language
import com.beltelio.common.models.videoplayer.Video.Manifest.Stream

/**
 * Example: an id "<lang>.music_<fmt>" splits into ["<lang>.music", "<fmt>"], then into ["<lang>",
 * "music"], and gives the language for "<lang>" plus Stream.Music. Entries failing any step are
 * silently dropped, and the output keeps input order.
 */
fun List<Workout.Video>.asVideos(): List<VideoIntermediate> =
    asSequence()
        // split the id into its criteria
        .map { w -> w.id.split(CRITERIA_SEPARATOR) to w.url }
        // first criterion must be non-empty, second must be the expected format
        .filter { (id, _) ->
            val first = id.getOrNull(0)
            // Any parts after the second underscore-separated criterion are ignored.
            val second = id.getOrNull(1)
            // The format comparison ignores case, and a missing second criterion fails this check.
            !first.isNullOrEmpty() && second.equals(FORMAT, true)
        }
        // split the first criterion at the format separator
        .map { pair -> pair.first[0].split(FORMAT_SEPARATOR) to pair.second }
        // expect exactly two parts
        .filter { (streamAndFormat, _) -> streamAndFormat.size == 2 }
        // both parts must be non-empty
        .filter { (streamAndFormat, _) ->
            streamAndFormat[0].isNotEmpty() && streamAndFormat[1].isNotEmpty()
        }
        // unknown language or stream yields null
        .map { (streamAndFormat, container) ->
            val language = streamAndFormat[0].asLanguage() ?: return@map null
            // Either lookup failing makes the whole entry null, so it is removed by filterNotNull
            // below.
            val stream = streamAndFormat[1].asStream() ?: return@map null

            container to (language + stream)
        }
        // filter all bad videos
        .filterNotNull()
        .map(::VideoIntermediate)
        .toList()

/**
 * Matches case-insensitively; any other text gives null and drops the video.
 */
private fun String.asStream(): Stream? =
    when {
        // "music" maps to the music stream.
        equals("music", ignoreCase = true) -> Stream.Music
        // "nomusic" maps to the voice-only stream.
        equals("nomusic", ignoreCase = true) -> Stream.Voice
        else -> null
    }

private fun String.asLanguage(): Language? =
    when {
        equals("", ignoreCase = true) -> Language.English
        equals("", ignoreCase = true) -> Language.German
        else -> null
    }

/**
 * Copies fields one to one, renaming heading to title and subHeading to caption.
 */
fun Workout.Annotation.toVideoAnnotation() =
    Video.Annotation(
        id = id,
        startTime = startInMs,
        startProgressTime = startProgress,
        endTime = endInMs,
        title = heading,
        caption = subHeading
    )

/**
 * The feedback window is an inclusive range, so an end before the start yields an empty range.
 */
fun Workout.Benchmark.toVideoBenchmark(benchmarkTitle: String) =
    Video.Benchmark(
        id = id.value,
        name = benchmarkTitle,
        startPositionInMs = historyStartInMs,
        feedbackRangeInMs = feedbackStartInMs..feedbackEndInMs
    )

private const val FORMAT = ""
/**
 * Separates the criteria in a video id; only the first two are read.
 */
private const val CRITERIA_SEPARATOR = '_'
/**
 * Separates the language from the stream inside the first criterion.
 */
private const val FORMAT_SEPARATOR = '.'
