/*
 * Holds the URLs of one picture at three sizes.
 */
package com.beltelio.database.entities

import java.net.URL

data class Image(
    val small: URL,
    val medium: URL,
    val large: URL
)
