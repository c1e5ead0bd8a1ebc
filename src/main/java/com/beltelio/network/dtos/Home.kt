/*
 * Models a JSON document whose "rows" array becomes a list of Section values. SectionSerializer
 * routes each row by reading its "type" string and handing the whole object to one concrete
 * Section's generated serializer. Any other type string falls back to Unknown. Several sections
 * hold their own sealed Item hierarchies, which kotlinx.serialization resolves by matching each
 * item's class discriminator against the subclasses' @SerialName values. The classes only carry
 * data; all decoding runs through the generated serializers.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The element-level serializer on the list sends every row through SectionSerializer. The JSON key
 * is "rows", while the Kotlin property is sections.
 */
@Serializable
data class Home(
    @SerialName("rows")
    val sections: List<@Serializable(with = SectionSerializer::class) Section>
) {
    /**
     * Trainers.Trainer uses this class; images is optional and stays null when the key is absent.
     * FilterCategory.Content declares its own Metadata with only uuid, and that one shadows this
     * class inside it.
     */
    @Serializable
    data class Metadata(
        val uuid: String,
        val images: Images? = null,
    )

    /**
     * FoodScanner, PlanProgress and Today all use this through their banner items. type falls back
     * to DEFAULT when the key is missing, while title, subtitle and ctaText are required.
     */
    @Serializable
    data class Banner(
        val type: BannerType = BannerType.DEFAULT,
        val title: String,
        val subtitle: String,
        val ctaText: String
    )

    @Serializable
    enum class BannerType {
        DEFAULT,

        @SerialName("program_finished_banner")
        PROGRAM_FINISHED,

        @SerialName("program_started_banner")
        PROGRAM_STARTED,

        @SerialName("no_program_running")
        NO_PROGRAMS,

        @SerialName("program_paused")
        PAUSED_PROGRAMS,

        @SerialName("rest_day")
        REST_DAY,

        @SerialName("workout_completed")
        WORKOUT_COMPLETED,

        @SerialName("plus_user")
        PLUS_USER,

        @SerialName("basic_user")
        BASIC_USER,

        @SerialName("harrison_programs_banner")
        HARRISON_PROGRAMS_BANNER;

        // Taken from the entry's @SerialName annotation, "unknown" if it has none
        val serialName: String = declaringJavaClass.getField(name)
            .getAnnotationsByType(SerialName::class.java)
            .firstOrNull()?.value ?: "unknown"
    }

    /**
     * Subtypes are chosen by SectionSerializer, not the default sealed-class discriminator, so a
     * new subtype must be handled there too.
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {

        /**
         * The default getter returns null and has no backing field, so sections without an
         * override carry no title. Overriding sections narrow it to String, except Workouts, which
         * keeps String? with a null default.
         */
        val title: String? get() = null

        @Serializable
        data class Carousel(
            val items: List<CarouselItem>
        ) : Section

        /**
         * This is the "banners_row" section. Banners are nested two levels deep: the section's
         * items, then each Item's JSON "items" list, then each CustomBanner.
         */
        @Serializable
        data class Banners(
            val items: List<Item>
        ) : Section {
            @SerialName("banner")
            @Serializable
            data class Item(@SerialName("items") val banners: List<CustomBanner>) {
                /**
                 * Only type and ctaText are read; type becomes DEFAULT when absent.
                 */
                @Serializable
                data class CustomBanner(
                    val type: BannerType = BannerType.DEFAULT,
                    val ctaText: String
                )
            }
        }

        @Serializable
        data class Challenges(
            @SerialName("title") override val title: String,
            @SerialName("items") val challenges: List<Challenge>
        ) : Section

        /**
         * filterId comes from the JSON key "filter". Each Content must carry images, unlike
         * Home.Metadata, where images is optional.
         */
        @Serializable
        data class DurationFilters(
            @SerialName("title") override val title: String,
            @SerialName("filter") val filterId: String,
            @SerialName("items") val items: List<Content>
        ) : Section {

            @Serializable
            data class Content(
                @SerialName("value") val value: String,
                @SerialName("label") val label: String,
                @SerialName("images") val images: Images
            )
        }

        @Serializable
        data class FilterCategory(
            override val title: String,
            @SerialName("filter") val filterId: String,
            val items: List<Content>
        ) : Section {
            /**
             * JSON "id" and "key" land in value and label, so value is a Long here, unlike the
             * String value of DurationFilters.Content.
             */
            @Serializable
            data class Content(
                @SerialName("id") val value: Long,
                @SerialName("key") val label: String,
                val metadata: Metadata
            ) {
                @Serializable
                data class Metadata(val uuid: String)
            }
        }

        @Serializable
        data class Greeting(val items: List<Content>) : Section {
            @Serializable
            data class Content(
                val title: String
            )
        }

        /**
         * Items are polymorphic. An item whose class discriminator is "banner" decodes to
         * Item.Banners, and no other subclass is declared for this Item.
         */
        @Serializable
        data class FoodScanner(
            override val title: String,
            val items: List<Item>
        ) : Section {

            @Serializable
            sealed interface Item {
                @Serializable
                @SerialName("banner")
                data class Banners(@SerialName("items") val banners: List<Banner>) : Item
            }
        }

        /** Meal of the day, serialized in lower case. */
        @Serializable
        enum class MealType {
            @SerialName("breakfast") BREAKFAST,
            @SerialName("lunch") LUNCH,
            @SerialName("snack") SNACK,
            @SerialName("dinner") DINNER,
        }

        /** Plan progress section; its items are either banners or active plans. */
        @Serializable
        data class PlanProgress(
            override val title: String,
            val items: List<Item>,
        ) : Section {
            /**
             * Polymorphic item of a [PlanProgress], either [Banners] or [Plans].
             */
            @Serializable
            sealed interface Item

            /**
             * Items whose discriminator is "banner" decode to this class. Its list sits under the
             * item's own "items" key.
             */
            @Serializable
            @SerialName("banner")
            data class Banners(
                @SerialName("items")
                val banners: List<Banner>,
            ) : Item

            /**
             * Items whose discriminator is "active_plans" decode to this class, with the plans
             * read from the item's "items" key.
             */
            @Serializable
            @SerialName("active_plans")
            data class Plans(
                @SerialName("items")
                val plans: List<Plan>,
            ) : Item
        }

        @Serializable
        data class Programs(
            @SerialName("title")
            override val title: String,
            @SerialName("subType")
            val subType: String,
            // Serialized under the key "items"
            @SerialName("items")
            val programs: List<Program>
        ) : Section

        @Serializable
        data class Progress(
            @SerialName("items")
            val items: List<Item>,
            @SerialName("title")
            override val title: String
        ) : Section {

            @Serializable
            sealed interface Item {

                /**
                 * Each subtype overrides this with its own decoded list, so readers can take items
                 * without checking whether the row is Streaks or Target.
                 */
                val items: List<ContentItem>

                /**
                 * content is nullable, so a ContentItem may hold no Content, and readers must
                 * handle that case.
                 */
                @Serializable
                data class ContentItem(val content: Content?)

                @Serializable
                data class Content(
                    val count: Int,
                    val currentStreak: Int,
                    val id: String,
                    val interval: Interval,
                    val maxStreak: Int,
                    val resourceType: String,
                    val targetType: Type,
                    val userId: Int,
                    val value: Int,
                )

                enum class Interval {
                    WEEK,
                    MONTH
                }

                enum class Type {
                    WEEKLY_STREAK,
                    WORKOUT_AMOUNT,
                }

                /**
                 * Items with discriminator "streaks_row" decode to this class; "targets_row"
                 * selects Target below instead.
                 */
                @Serializable
                @SerialName("streaks_row")
                data class Streaks(override val items: List<ContentItem>) : Item

                @Serializable
                @SerialName("targets_row")
                data class Target(override val items: List<ContentItem>) : Item
            }
        }

        /**
         * JSON "type" feeds mealType and must be a lower-case MealType name such as "dinner". The
         * keys "recommendationID" and "active" fill recommendationId and isActive.
         */
        @Serializable
        data class Recipes(override val title: String, val items: List<Content>) : Section {

            @Serializable
            data class Content(
                val title: String, @SerialName("type") val mealType: MealType,
                @SerialName("recommendationID") val recommendationId: String,
                val recipe: Recipe, @SerialName("active") val isActive: Boolean
            )
        }

        /**
         * The row type for this section is "scheduler_row". Its items are either banner groups
         * ("banner") or scheduled workouts ("today_schedule").
         */
        @Serializable
        data class Today(
            override val title: String,
            val items: List<Item>,
        ) : Section {
            @Serializable
            sealed interface Item {
                @SerialName("banner")
                @Serializable
                data class Banners(
                    @SerialName("items")
                    val banners: List<Banner>,
                ) : Item

                @SerialName("today_schedule")
                @Serializable
                data class UserWorkouts(
                    @SerialName("items")
                    val userWorkouts: List<UserWorkout>,
                ) : Item
            }
        }

        @Serializable
        data class Trainers(
            override val title: String,
            val filter: String,
            val items: List<Trainer>,
        ) : Section {
            @Serializable
            data class Trainer(
                val id: Long,
                val key: String,
                val metadata: Metadata,
            )
        }

        /**
         * SectionSerializer falls back to this class and decodes it from the same row object. type
         * therefore receives the raw row type string, so a row typed "x_row" becomes
         * Unknown("x_row").
         */
        @Serializable
        data class Unknown(val type: String) : Section

        /**
         * items mix Days and Text, told apart by the discriminator values "days" and
         * "motivational_text".
         */
        @Serializable
        data class WeeklyOverview(val items: List<Item>) : Section {

            @Serializable
            sealed interface Item {
                companion object
            }

            @Serializable
            @SerialName("days")
            data class Days(val items: List<DayItem>) : Item {
                /**
                 * timeElapsed may be absent and then stays null. label, isToday, workoutDone and
                 * isPast are required.
                 */
                @Serializable
                data class DayItem(
                    val label: String,
                    val isToday: Boolean,
                    @SerialName("workoutDone") val isCompleted: Boolean,
                    @SerialName("timeElapsed") val timeSinceCompletedInSeconds: Long? = null,
                    val isPast: Boolean
                )
            }

            @Serializable
            @SerialName("motivational_text")
            data class Text(
                val items: List<TextItem>
            ) : Item {

                @Serializable
                data class TextItem(
                    val title: String,
                )
            }
        }

        /**
         * It has no fields, so every "todaysLayout" row decodes to this one shared instance.
         */
        @Serializable
        @SerialName("todaysLayout")
        data object TodaysLayout : Section

        /**
         * Every field except items has a null default, so a "workouts_row" object needs only its
         * items array. JSON "subTitle" maps to subtitle.
         */
        @Serializable
        data class Workouts(
            override val title: String? = null,
            @SerialName("subTitle") val subtitle: String? = null,
            val subType: String? = null,
            val filter: String? = null,
            val sort: String? = null,
            val items: List<Workout>,
        ) : Section
    }

    /**
     * It is declared directly in Home yet implements Section, so SectionSerializer refers to it as
     * New rather than Section.New. Rows typed "workout_new" decode to it.
     */
    @Serializable
    @SerialName("workout_new")
    data class New(
        val optionCategories: List<OptionCategory>,
    ) : Section {
        @Serializable
        data class OptionCategory(
            val title: String,
            val options: List<Option>,
        ) {
            /**
             * Every field is required, including the lists badges, trainers and categories, though
             * those lists may be empty.
             */
            @Serializable
            data class Option(
                val id: Long,
                val key: String,
                val title: String,
                val description: String,
                val type: String,
                val billable: Boolean,
                val duration: String,
                val imageUrlSemiTransparent: String,
                val badges: List<String>,
                val trainers: List<Person>,
                val categories: List<Category>,
            ) {
                @Serializable
                data class Person(
                    val id: Long,
                    val key: String,
                    val slug: String,
                    val firstName: String,
                    val lastName: String,
                    val imageUrl: String,
                    val jobTitle: String,
                )

                @Serializable
                data class Category(
                    val id: Long,
                    val key: String,
                    val name: String,
                )
            }
        }
    }

    // Picks the section type from the "type" field of the JSON object; unknown types fall back to Unknown.
    object SectionSerializer : JsonContentPolymorphicSerializer<Section>(Section::class) {
        /**
         * Reads the "type" value as text and returns one concrete serializer, which then decodes
         * the same whole object, "type" key included. element.jsonObject throws if the row is not
         * a JSON object, and jsonPrimitive throws if "type" is an object or array. A missing
         * "type" key yields null and reaches the else branch.
         */
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Section> {
            // For example, {"type":"scheduler_row", ...} decodes as Section.Today and
            // "workout_new" decodes as New. A new Section subtype needs its own branch here, or
            // its rows come back as Unknown.
            return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                "greeting_row" -> Section.Greeting.serializer()
                "banners_row" -> Section.Banners.serializer()
                "filter_duration_row" -> Section.DurationFilters.serializer()
                "workouts_row" -> Section.Workouts.serializer()
                "program_progress_row" -> Section.PlanProgress.serializer()
                "weekly_overview_row" -> Section.WeeklyOverview.serializer()
                "challenges_row" -> Section.Challenges.serializer()
                "progress_row" -> Section.Progress.serializer()
                "programs_row" -> Section.Programs.serializer()
                "scheduler_row" -> Section.Today.serializer()
                "food_scanner_row" -> Section.FoodScanner.serializer()
                "carousel_row" -> Section.Carousel.serializer()
                "filter_category_row" -> Section.FilterCategory.serializer()
                "trainers_row" -> Section.Trainers.serializer()
                "recipes_row" -> Section.Recipes.serializer()
                "workout_new" -> New.serializer()
                "todaysLayout" -> Section.TodaysLayout.serializer()
                else -> Section.Unknown.serializer()
            }
        }
    }
}
