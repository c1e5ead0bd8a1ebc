/*
 * One selling point, with its text, an active flag and an icon URL.
 */
package com.beltelio.common.models.products

import java.net.URL

data class ProductUsp(
    val description: String,
    val isActive: Boolean,
    val icon: URL
)
