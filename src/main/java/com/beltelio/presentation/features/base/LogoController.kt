/*
 * Declares one suspending call that hands over a list of logo URLs.
 */
package com.beltelio.presentation.features.base

import java.net.URL

interface LogoController {
    suspend fun updateLogos(urls: List<URL>)
}
