/*
 * Holds on/off flags for two features, downloads and style, each wrapped in its own class.
 */
package com.beltelio.common.models

data class FeatureConfigs(
    val downloads: Downloads,
    val style: Style,
) {
    data class Downloads(val enabled: Boolean)
    data class Style(val enabled: Boolean)
}
