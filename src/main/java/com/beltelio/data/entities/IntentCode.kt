/*
 * Groups Int request codes in the 1000s and result codes in the 6000s.
 */
package com.beltelio.data.entities

object IntentCode {
	const val REQUEST_RECIPE_DETAIL = 1000
	const val REQUEST_SPOTIFY_LOGIN = 1002
	const val REQUEST_SPOTIFY_PLAYLIST = 1003
	const val RESULT_REFRESH_DASHBOARD = 6004
	const val RESULT_BACK_FROM_BILLING = 6007
}
