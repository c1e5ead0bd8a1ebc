/*
 * Base for search providers. It holds an optional untyped source for subclasses, and
 * moveToNextDataSource does nothing, so the source never advances.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.presentation.common.DataProvider
import com.beltelio.presentation.common.DataSource

abstract class SearchProvider<DATA, EXTRA_CONFIG> : DataProvider<DATA, EXTRA_CONFIG>() {

    @JvmField
    protected var source: DataSource<*, *>? = null

    override fun clone(): Any {
        return super.clone()
    }

    override fun moveToNextDataSource() {}
}
