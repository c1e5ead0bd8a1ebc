/*
 * Lists the tier kinds, with UNKNOWN as a separate value beside PLUS and BASIC.
 */
package com.beltelio.common.models.products

enum class ProductType {
    PLUS,
    BASIC,
    UNKNOWN
}
