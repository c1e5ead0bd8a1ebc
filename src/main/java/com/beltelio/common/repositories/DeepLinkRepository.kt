/*
 * Stores and reads back one deep link URL, and get can return null.
 */
package com.beltelio.common.repositories

interface DeepLinkRepository {

    fun get(): String?

    fun set(deepLinkUrl: String)
}
