/*
 * Two sort directions, ascending and descending, with no extra data.
 */
package com.beltelio.common.models

enum class Order {
    ASC, DESC
}
