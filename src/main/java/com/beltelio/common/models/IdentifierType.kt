/*
 * Pairs each resource name prefix with its Android resource type, whose defType holds the type
 * name in the form Android's resource types use.
 */
package com.beltelio.common.models

enum class IdentifierType(val resourceName: String, val resourceType: ResourceType) {
    CATEGORY_DRAWABLE("ic_stats_category_", ResourceType.DRAWABLE),
    CATEGORY_COLOR("stats_category_", ResourceType.COLOR),
    MUSCLE_GROUP_DRAWABLE("ic_musclegroup_", ResourceType.DRAWABLE),
    GOAL_DRAWABLE("ic_goal_", ResourceType.DRAWABLE),
    BENCHMARK_STRING("benchmark_", ResourceType.STRING);

    enum class ResourceType(val defType: String) {
        DRAWABLE("drawable"),
        COLOR("color"),
        STRING("string")
    }
}
