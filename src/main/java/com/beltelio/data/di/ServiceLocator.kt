/*
 * Global object that lazily provides the REST service from the application's injection container
 * and one shared DeepLink, each built on its first read.
 */
package com.beltelio.data.di

import com.beltelio.data.api.RestService
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.DeepLink

@Deprecated(
    message = "\n There should be single object containing all instances and factories.\n" +
            " All vals from this objection should be ether removed or moved to Injection\n" +
            " to temporary public section or (ideally) to private section \n",
    ReplaceWith("Injection")
)
object ServiceLocator {

    @Deprecated("webService to be consumed privately in the injection class")
    val webService: RestService by lazy {
        App.instance.injection.restService
    }

    /**
     * The value is created once on first access, and every later caller gets that same DeepLink
     * instance.
     */
    val deepLink by lazy {
        DeepLink()
    }
}
