/*
 * Deprecated abstract DataSource that is also Serializable. It adds a query string, an active
 * flag, clearing, and JSON save and restore. Its clone is made public and delegates to the
 * superclass.
 */
package com.beltelio.presentation.common

import android.os.Parcel
import java.io.Serializable

@Deprecated(message = "Use FilterMap")
abstract class DataFilter<DATA : Any, CONFIG_EXTRA> : DataSource<DATA, CONFIG_EXTRA>, Serializable {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    abstract val queryString: String?
    abstract val isActive: Boolean
    abstract fun clear()
    abstract fun saveToJson(): String
    abstract fun restoreFromJson(json: String)
}
