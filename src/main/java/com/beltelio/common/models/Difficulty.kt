/*
 * Three difficulty levels, declared from Easy to Hard, so ordinal order follows that sequence.
 */
package com.beltelio.common.models

enum class Difficulty {
    Easy,
    Medium,
    Hard
}
