/*
 * Fixed set of music service choices, declared in this order.
 */
package com.beltelio.data.entities

enum class MusicServiceEnum {
    BELTELIO,
    NONE,
    SPOTIFY
}
