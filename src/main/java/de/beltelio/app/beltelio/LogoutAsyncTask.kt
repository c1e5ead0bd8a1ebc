package de.beltelio.app.beltelio

import android.os.AsyncTask

import de.beltelio.app.beltelio.service.ServiceLocator

/**
 *  Logs out at the web service and cleans the cache
 */
private class LogoutAsyncTask : AsyncTask<Unit, Unit, Unit>() {
    override fun doInBackground(vararg params: Unit?) {
        // The logout is a network request, so it runs off the main thread, and the cache is
        // cleared only after it returns.
        val webService = ServiceLocator.webService
        webService.logout()
        App.simpleCache.b()
    }
}
