/*
 * Holds video URLs parsed from encoded ids and picks the one that best fits the player settings.
 * The companion parses ids made of language, music and hd parts plus a type-id suffix into
 * VideoUrlContainer entries, from workout videos or REST DTOs. getUrl keeps entries of the
 * container's own videoType and sorts them by language, then music match, then HD match.
 * hasMultipleAudioStreams runs getUrl twice to test for a music track and a no-music track in one
 * language.
 */
package com.beltelio.presentation.features.videoplayer

import com.beltelio.common.models.Workout
import com.beltelio.data.entities.MusicServiceEnum
import com.beltelio.data.entities.videoplayer.VideoPlayerSettings
import com.beltelio.data.entities.videoplayer.VideoType
import com.beltelio.data.entities.videoplayer.VideoUrlContainer
import com.beltelio.presentation.entities.LanguageEnum
import beltelio.rest.dto.v1.url.VideoUrlV1Dto

class VideoUrlsContainer(
    urls: HashSet<VideoUrlContainer>,
    private val videoType: VideoType
) : HashSet<VideoUrlContainer>(urls) {

    companion object {
        private const val ID_DELIMITER = "_"
        private const val LIMITED_TO_HD = "hd"
        private const val MUSIC = "music"
        private const val NO_LANGUAGE_DEFINED = "no_language_defined"
        /**
         * Only ids holding both the delimiter and videoType.id are parsed, and removeSuffix strips
         * the type id only at the end. For type id t, de_music_hd_t splits into [de, music, hd,
         * empty], giving language de, music on and HD limit on. At least one delimiter must remain
         * after stripping, or attributes[1] throws.
         */
        private fun createMapForWorkoutVideos(
            videos: List<Workout.Video>,
            videoType: VideoType
        ) = HashSet<VideoUrlContainer>().apply {
            videos.forEach { video ->
                if (video.id.contains(ID_DELIMITER) && video.id.contains(videoType.id)) {
                    val attributes = video.id.removeSuffix(videoType.id).split(ID_DELIMITER)
                    add(
                        VideoUrlContainer(
                            url = video.url.toString(),
                            videoType = videoType,
                            videoLanguage = attributes.first(),
                            hasMusic = attributes[1] == MUSIC,
                            limitToHD = attributes.getOrNull(2) == LIMITED_TO_HD
                        )
                    )
                }
            }
        }

        /**
         * Null urls are dropped first. For a repeated id, associate keeps the last url, and a null
         * id throws at id!!. The branches are tried in order, so an id carrying the type id is
         * parsed before the HD and DASH checks.
         */
        fun createFromUrlList(urlList: List<VideoUrlV1Dto>, type: VideoType) =
            VideoUrlsContainer(
                HashSet<VideoUrlContainer>().apply {
                    urlList
                        .filter { it.url != null }
                        .associate { it.id to it.url }
                        .forEach { (id, url) ->
                            if (id!!.contains(ID_DELIMITER) && id.contains(type.id)) {
                                val attributes = id.removeSuffix(type.id).split(ID_DELIMITER)
                                add(
                                    VideoUrlContainer(
                                        url = url!!,
                                        videoType = type,
                                        videoLanguage = attributes.first(),
                                        hasMusic = attributes[1] == MUSIC,
                                        limitToHD = attributes.getOrNull(2) == LIMITED_TO_HD
                                    )
                                )
                            } else if (id == VideoType.HD.id) {
                                add(
                                    VideoUrlContainer(
                                        url = url + id,
                                        videoType = VideoType.HD,
                                        videoLanguage = NO_LANGUAGE_DEFINED
                                    )
                                )
                            } else if (VideoType.DASH.id.contains(id)) {
                                add(
                                    VideoUrlContainer(
                                        url = url!!,
                                        videoType = VideoType.DASH,
                                        videoLanguage = NO_LANGUAGE_DEFINED
                                    )
                                )
                            }
                        }
                },
                type
            )
    }

    // Prefers the given language, then videos without a defined language.
    private fun getLanguageComparator(preferredLanguage: String): Comparator<VideoUrlContainer> = Comparator { a, b ->
        when {
            // A tie leaves the choice to the music and HD tiebreaks wrapped around this
            // comparator.
            a.videoLanguage == b.videoLanguage -> 0
            a.videoLanguage == preferredLanguage -> -1
            a.videoLanguage == NO_LANGUAGE_DEFINED &&
                    b.videoLanguage != preferredLanguage -> -1
            else -> 1
        }
    }

    constructor(videos: List<Workout.Video>, videoType: VideoType) : this(
        createMapForWorkoutVideos(videos, videoType),
        videoType
    )

    /**
     * Wraps one container and takes its videoType as the type that getUrl filters for.
     */
    constructor(videoUrlContainer: VideoUrlContainer) : this(
        hashSetOf(videoUrlContainer),
        videoUrlContainer.videoType
    )

    /**
     * Returns null when no entry has this container's videoType. For example, with
     * settings.limitToHD true and entries HD-en and plain-de, only HD-en is kept; if no entry were
     * HD-limited, all entries would be kept instead.
     */
    fun getUrl(settings: VideoPlayerSettings): VideoUrlContainer? =
        filter {
            it.videoType == videoType
        }.let { videoUrls ->
            val preferredUrls = videoUrls.filterNot {
                settings.limitToHD && !it.limitToHD
            }.ifEmpty {
                videoUrls
            }
            // The outer comparator decides last: an HD match only breaks ties left by music, and
            // music only breaks ties left by language.
            preferredUrls
                .asSequence()
                .sortedWith(
                    LimitToHdPreferenceComparator(
                        MusicPreferenceComparator(
                            getLanguageComparator(settings.languageEnum.locale.language),
                            settings
                        ),
                        settings
                    )
                )
                .firstOrNull()
        }

    fun hasMultipleAudioStreams(settings: VideoPlayerSettings): Boolean {
        // The opposite settings differ only in the music service. BELTELIO becomes NONE, and any
        // other value becomes BELTELIO. The return inside also leaves the whole function, so the
        // final false is reached only when either lookup yields null.
        getUrl(settings)?.also { optimalVideoUrl ->
            val oppositeSettings = settings.copy(
                musicServiceEnum = if (settings.musicServiceEnum == MusicServiceEnum.BELTELIO) {
                    MusicServiceEnum.NONE
                } else {
                    MusicServiceEnum.BELTELIO
                }
            )
            getUrl(oppositeSettings)?.also { oppositeVideoUrl ->
                return optimalVideoUrl.hasMusic != oppositeVideoUrl.hasMusic &&
                    optimalVideoUrl.videoLanguage == oppositeVideoUrl.videoLanguage &&
                    optimalVideoUrl.url != oppositeVideoUrl.url
            }
        }
        return false
    }

    override val size: Int
        get() = super<HashSet>.size

    /**
     * True when any entry of this container's videoType has music; entries of other types are
     * ignored.
     */
    fun hasMusic() =
        isNotEmpty() && any { it.hasMusic && it.videoType == videoType }

    override fun remove(element: VideoUrlContainer): Boolean {
        return super.remove(element)
    }

    override fun contains(element: VideoUrlContainer): Boolean {
        return super.contains(element)
    }

    /**
     * Entries whose languageEnum is null are skipped, and distinct keeps the first occurrence in
     * the set's iteration order.
     */
    val languages: List<LanguageEnum>
        get() = filter { it.videoType == videoType }
            .mapNotNull { it.languageEnum }
            .distinct()
}
