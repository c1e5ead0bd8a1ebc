/*
 * Maps a store to a client type, choosing the TV variant when isTv is set; INVALID gives UNKNOWN
 * whatever isTv is.
 */
package com.beltelio.presentation.common

import com.beltelio.common.models.ClientType
import com.beltelio.presentation.entities.StoreType

fun StoreType.getClientType(isTv: Boolean): ClientType =
    when (this) {
        StoreType.AMAZON -> if (isTv) ClientType.AMAZONTV else ClientType.AMAZON
        StoreType.GOOGLE_PLAY -> if (isTv) ClientType.ANDROIDTV else ClientType.ANDROID
        StoreType.INVALID -> ClientType.UNKNOWN
    }
