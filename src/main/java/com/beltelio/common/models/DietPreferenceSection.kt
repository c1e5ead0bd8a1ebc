/*
 * Each section is either a titled disclaimer or a keyed preference whose labelled options each
 * carry their own selected flag.
 */
package com.beltelio.common.models

sealed interface DietPreferenceSection {
    data class Disclaimer(val title: String) : DietPreferenceSection

    data class Preference(
        val title: String,
        val id: String?,
        val context: String,
        val key: String,
        val options: List<Option>,
    ) : DietPreferenceSection {
        data class Option(val label: String, val value: String, val selected: Boolean)
    }
}
