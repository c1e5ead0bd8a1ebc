/*
 * Marker type for repositories; the nested Provider builds one from a requested Class.
 */
package com.beltelio.common.provider

interface Repository {
    interface Provider {
        fun <REPO : Repository> create(className: Class<REPO>): REPO

        companion object
    }
}
