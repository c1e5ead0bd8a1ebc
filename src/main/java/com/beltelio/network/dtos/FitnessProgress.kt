/*
 * Maps a fitness progress JSON response onto kotlinx.serialization classes: a list of rows, each a
 * sealed Row subtype that RowSerializer picks at decode time from the object's "type" string. Most
 * rows carry a title plus an items list whose elements wrap their data in a "content" object.
 * @SerialName annotations map JSON keys onto differently named properties. Widget rows add a
 * second content-based dispatch through ItemSerializer. At both levels an unmatched type string
 * lands in an Unknown class that keeps only that string.
 */
package com.beltelio.network.dtos

import com.beltelio.network.serializers.UUIDSerializer
import java.util.UUID
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Each element of rows goes through RowSerializer, so one list can mix row kinds in any order.
 */
@Serializable
data class FitnessProgress(
    /**
     * List of progress rows.
     */
    val rows: List<Row>,
) {
    @Serializable
    data class Metadata(
        val footername: String,
        val headername: String,
        val metadatatitle: String,
        val metadatadescription: String
    )

    /**
     * Header declares no properties, so it encodes as an empty JSON object.
     */
    @Serializable
    class Header

    /**
     * Rows are dispatched on their content by RowSerializer, which replaces kotlinx's default
     * polymorphic handling, so an unlisted type string maps to Unknown rather than failing the
     * rows list.
     */
    @Serializable(with = Row.RowSerializer::class)
    sealed class Row {

        /**
         * This is the only concrete row without a title.
         */
        @Serializable
        data class CompletedChallenges(val items: List<Content>) : Row() {
            @Serializable
            data class Content(val content: Challenge)
        }

        @Serializable
        data class JoinedChallenges(
            val title: String,
            val items: List<Content>,
        ) : Row() {
            @Serializable
            data class Content(
                val content: Challenge,
            )
        }

        @Serializable
        data class ProgressBadges(
            val title: String,
            val items: List<ProgressBadge>,
        ) : Row() {
            @SerialName("badge")
            @Serializable
            data class ProgressBadge(
                val content: Content
            )

            /**
             * title, subtitle, description, earnedDescription and id fall back to an empty string
             * when their key is absent, while rewarded, updatedAt and images must be present.
             * updatedAt stays a raw string and is not parsed.
             */
            @Serializable
            data class Content(
                val rewarded: Boolean,
                val title: String = "",
                val subtitle: String = "",
                val description: String = "",
                val earnedDescription: String = "",
                val updatedAt: String,
                val images: AppImages,
                val id: String = "",
            ) {
                @Serializable
                data class AppImages(
                    val apps: Images
                ) {
                    /**
                     * All three images are required. They use the package-level Image, fully
                     * qualified because the nested FitnessProgress.Image would otherwise shadow
                     * it.
                     */
                    @Serializable
                    data class Images(
                        val animatedImage: com.beltelio.network.dtos.Image,
                        val image: com.beltelio.network.dtos.Image,
                        val disabledImage: com.beltelio.network.dtos.Image
                    )
                }
            }
        }

        @Serializable
        data class ProgressBenchmarks(
            @SerialName("title")
            val title: String,
            @SerialName("items")
            val items: List<BenchmarkItem>
        ) : Row() {

            @Serializable
            data class BenchmarkItem(
                @SerialName("content")
                val content: Content
            ) {

                /**
                 * The JSON keys challengeId, challengeTitle and total arrive as id, title and
                 * amount. date is read as a plain Long.
                 */
                @Serializable
                data class Content(
                    @SerialName("challengeId")
                    val id: Long,
                    @SerialName("challengeTitle")
                    val title: String,
                    @SerialName("total")
                    val amount: Int,
                    @SerialName("date")
                    val date: Long
                )
            }
        }

        @Serializable
        data class ProgressMetrics(
            val title: String,
            val items: List<MetricsItem>
        ) : Row() {
            @Serializable
            data class MetricsItem(
                val content: Content,
            ) {
                /**
                 * type is a free string, not an enum, so new metric kinds decode without change.
                 * The JSON key recordedTime becomes date.
                 */
                @Serializable
                data class Content(
                    val type: String,
                    val value: Long,
                    @SerialName("recordedTime")
                    val date: Long,
                )

            }
        }

        /**
         * The JSON "items" array fills photos, and each element's "content" object fills
         * Wrapper.photo.
         */
        @Serializable
        data class ProgressPhotoSection(
            val title: String,
            @SerialName("items")
            val photos: List<Wrapper>
        ) : Row() {

            @Serializable
            data class Wrapper(
                @SerialName("content")
                val photo: ProgressPhoto
            )
        }

        /**
         * Dispatch happens in RowSerializer, which picks this class for "statistics_row", not for
         * the "progress_statistics" serial name.
         */
        @Serializable
        @SerialName("progress_statistics")
        data class ProgressStatistics(
            val title: String,
            val items: List<StatsItem>,
        ) : Row() {

            @Serializable
            data class StatsItem(
                val content: Content,
            )

            /**
             * total is an Int but previous is a String. previous and data default to null, so both
             * keys may be missing.
             */
            @Serializable
            data class Content(
                val name: String,
                val displayPeriod: String,
                @SerialName("total")
                val currentValue: Int,
                @SerialName("previous")
                val previousValue: String? = null,
                @SerialName("data")
                val data: List<Payload>? = null
            ) {
                @Serializable
                data class Payload(val id: Int, val key: String, val value: Int)
            }
        }

        @Serializable
        data class Streaks(
            val title: String,
            val items: List<Item>
        ) : Row() {

            @Serializable
            data class Item(
                val content: Content
            ) {

                /**
                 * Every field is required. id is kept as a String here, whereas Widget targets
                 * parse their id as a UUID.
                 */
                @Serializable
                data class Content(
                    val id: String,
                    val userId: Int,
                    val value: Int,
                    val count: Int,
                    val interval: String,
                    val targetType: String,
                    val resourceType: String,
                    val currentStreak: Int,
                    val maxStreak: Int

                )
            }
        }

        /**
         * RowSerializer selects this class for both "widget" and "transparent_full_length".
         */
        @Serializable
        data class Widget(
            val title: String,
            val items: List<Item>
        ) : Row() {

            @Serializable(with = Item.ItemSerializer::class)
            sealed class Item {

                // Picks the item serializer from the JSON "type" field; anything but "target" is Unknown.
                object ItemSerializer : JsonContentPolymorphicSerializer<Item>(Item::class) {
                    /**
                     * jsonObject and jsonPrimitive throw if the item is not an object or its
                     * "type" is not a primitive. A missing "type" yields null and falls to
                     * Unknown.
                     */
                    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Item> =
                        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                            "target" -> Target.serializer()
                            else -> Unknown.serializer()
                        }
                }

                /**
                 * content is nullable but has no default, so the key must be present, though its
                 * value may be null.
                 */
                @Serializable
                data class Target(
                    val content: Content?
                ) : Item() {
                    /**
                     * interval must be WEEK or MONTH. Any other string makes decoding throw, and
                     * with no default there is no fallback.
                     */
                    @Serializable
                    data class Content(
                        @Serializable(with = UUIDSerializer::class)
                        val id: UUID,
                        val userId: Int,
                        val value: Int,
                        val count: Int,
                        val interval: Interval,
                        val resourceType: String,
                        val currentStreak: Int,
                        val maxStreak: Int
                    )

                    enum class Interval {
                        WEEK,
                        MONTH
                    }
                }

                /**
                 * Unknown requires a string "type", so an item without one still fails to decode.
                 */
                @Serializable
                data class Unknown(val type: String) : Item()
            }
        }

        /**
         * This row keeps only the type string, so every other field of an unmatched row is
         * unavailable to callers.
         */
        @Serializable
        data class Unknown(
            val type: String
        ) : Row()

        // Picks the row type from the "type" field; unrecognised types fall back to Unknown.
        object RowSerializer : JsonContentPolymorphicSerializer<Row>(
            Row::class
        ) {
            /**
             * Matching is exact and case-sensitive. For example, {"type":"streaks_row",...}
             * decodes as Streaks, while "Streaks_Row" becomes Unknown. Two different type strings
             * can share one serializer, as Widget does. A new row kind needs both a subclass and a
             * branch here, or it decodes as Unknown.
             */
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Row> {
                return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                    "metrics_row" -> ProgressMetrics.serializer()
                    "joined_challenges_row" -> JoinedChallenges.serializer()
                    "progress_photos_row" -> ProgressPhotoSection.serializer()
                    "challenges_row" -> CompletedChallenges.serializer()
                    "statistics_row" -> ProgressStatistics.serializer()
                    "badges_row" -> ProgressBadges.serializer()
                    "legacychallenges_row" -> ProgressBenchmarks.serializer()
                    "streaks_row" -> Streaks.serializer()
                    "transparent_full_length" -> Widget.serializer()
                    "widget" -> Widget.serializer()
                    else -> Unknown.serializer()
                }
            }
        }
    }

    @Serializable
    data class Attributes(
        val title: String
    ) {
        /**
         * Visible unless the title is exactly two characters, or is the single character 'a'. For
         * example, "ab" and "a" give false, while "", "b" and "abc" give true.
         */
        fun isVisible() = title.length != 2 && !(title.length == 1 && title[0] == 'a')
    }

    /**
     * Wraps the nested Image below, which holds only a url and is distinct from the package-level
     * Image used by badge images.
     */
    @Serializable
    data class Media(val image: Image)
    @Serializable
    data class Image(val url: String)
}
