/*
 * Provides the icon vectors under one public object; each of its properties forwards to a
 * top-level Internal-prefixed property in the same package. Callers read, for example,
 * BeltelioIcons.Filter. No state lives here, so any caching belongs to the property being
 * forwarded to.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Getters are used instead of stored values, so nothing is built when this object initializes. For
 * Filter, HexWarning, Information, Lock and PlayCircle, the first read starts the one-time build
 * inside the forwarded property.
 */
public object BeltelioIcons {

    public val Add: ImageVector
        get() = InternalAdd

    public val Back: ImageVector
        get() = InternalBack

    public val Calendar: ImageVector
        get() = InternalCalendar

    public val Check: ImageVector
        get() = InternalCheck

    public val CheckUpsell: ImageVector
        get() = InternalCheckUpsell

    public val ChevronRight: ImageVector
        get() = InternalChevronRight

    public val Close: ImageVector
        get() = InternalClose

    public val CloseCircle: ImageVector
        get() = InternalCloseCircle

    public val Delete: ImageVector
        get() = InternalDelete

    public val Download: ImageVector
        get() = InternalDownload

    public val Edit: ImageVector
        get() = InternalEdit

    public val ExpandLess: ImageVector
        get() = InternalExpandLess

    public val ExpandMore: ImageVector
        get() = InternalExpandMore

    public val Filter: ImageVector
        get() = InternalFilter

    public val HexWarning: ImageVector
        get() = InternalHexWarning

    public val Information: ImageVector
        get() = InternalInformation

    public val Lock: ImageVector
        get() = InternalLock

    public val PlayCircle: ImageVector
        get() = InternalPlayCircle

    public val RetryError: ImageVector
        get() = InternalRetryError

    public val Search: ImageVector
        get() = InternalSearch

    public val Timeline: ImageVector
        get() = InternalTimeline

    public val Warning: ImageVector
        get() = InternalWarning
}
