/*
 * Lists the units an amount can be given in, from metric and imperial units to informal kitchen
 * measures.
 */
package com.beltelio.common.models

/**
 * Declaration order sets each constant's ordinal, so reordering changes ordinal and compareTo
 * results.
 */
enum class Measurement {
    SPOON,
    TEASPOON,
    HANDFUL,
    GRAM,
    MILLI_LITER,
    STICK,
    CAN,
    CUP,
    SLICE,
    PINCH,
    SPLASH,
    PIECE,
    LITER,
    PANICLE,
    FIST,
    SMALL_BOWL,
    LARGE_BOWL,
    KNIFE_PINCH,
    SOMEWHAT,
    ANY,
    BUNCH,
    BRANCH,
    BALL,
    SEGMENT,
    LEAF,
    BAG,
    TASTE,
    BOX,
    PACKAGE,
    PACK,
    KG,
    DROP,
    LACING,
    BLANK,
    CM,
    OUNCE,
    POUND,
    INCH
}
