/*
 * Runs DatabaseCreator.cleanDatabase in an AsyncTask's background thread instead of on the calling
 * thread.
 */
package de.beltelio.app.beltelio

import android.os.AsyncTask

import beltelio.persistence.db.DatabaseCreator

/**
 *  Deletes the SQLIte Database asynchronously
 */
private class CleanDatabaseAsyncTask : AsyncTask<Unit, Unit, Unit>() {
    override fun doInBackground(vararg params: Unit?) {
        DatabaseCreator.cleanDatabase()
    }
}
