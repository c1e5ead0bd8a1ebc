// Stand-in for the Spotify App Remote SDK's errors (see SpotifyAppRemote.kt).
package com.spotify.android.appremote.api.error

open class SpotifyAppRemoteException(message: String? = null) : Exception(message)

class CouldNotFindSpotifyApp : SpotifyAppRemoteException("The Spotify app is not installed")

class NotLoggedInException : SpotifyAppRemoteException("The user is not logged in to Spotify")
