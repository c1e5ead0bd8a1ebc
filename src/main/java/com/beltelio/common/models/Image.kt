/*
 * Stores small, medium and large URLs; every field is Serializable, as the class requires.
 */
package com.beltelio.common.models

import java.io.Serializable
import java.net.URL

data class Image(
    val small: URL,
    val medium: URL,
    val large: URL
) : Serializable
