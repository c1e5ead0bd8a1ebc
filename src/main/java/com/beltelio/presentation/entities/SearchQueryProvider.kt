/*
 * Lets implementers expose a readable and writable nullable query string.
 */
package com.beltelio.presentation.entities

interface SearchQueryProvider {
    var lastQuery: String?
}
