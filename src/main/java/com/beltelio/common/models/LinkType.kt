/*
 * Lists the two kinds of link that a Link can carry.
 */
package com.beltelio.common.models

enum class LinkType {
    DEEP_LINK,
    EXTERNAL_LINK
}
