/*
 * Builds playlist list rows from three source shapes. Each constructor sets the view type, title,
 * owner id, a subtitle and the first image URL. For playlists the subtitle is a plural string
 * chosen by a count and shown formatted for the system locale.
 */
package com.beltelio.presentation.entities.spotify

import com.beltelio.presentation.app.App
import com.beltelio.shared.R

import beltelio.spotify.Playlist
import beltelio.spotify.PlaylistSimple
import beltelio.spotify.PlaylistTrack

import java.text.NumberFormat

class PlaylistItem : BasePlaylistItem {

    val id: String
    val userId: String
    val title: String
    val subtitle: String
    var imageUrl: String? = null
    var isClickable: Boolean = true
    var isFullWidthDivider: Boolean = false


    /**
     * The song plural form is picked by the raw track count but displays the locale-formatted
     * count, e.g. 1234 shown as "1,234" in an English locale. A row with zero tracks ends up not
     * clickable, which overrides the earlier true.
     */
    constructor(viewType: Int, playlist: PlaylistSimple, fullWidthDivider: Boolean) : super(viewType) {
        this.isClickable = true
        this.isFullWidthDivider = fullWidthDivider
        val tracksCount = playlist.tracks.total
        val formattedTracksCount = NumberFormat.getNumberInstance(App.systemLocale).format(tracksCount)
        id = playlist.id
        userId = playlist.owner.id
        title = playlist.name
        subtitle = App.context.resources.getQuantityString(R.plurals.song, tracksCount, formattedTracksCount)
        // Only the first image is used, and imageUrl stays null when the list is null or empty.
        if (!playlist.images.isNullOrEmpty())
            imageUrl = playlist.images[0].url
        isClickable = playlist.tracks.total > 0
    }

    /**
     * The view type is always VT_IMAGE and the subtitle counts followers. isClickable and
     * isFullWidthDivider keep their initializer values.
     */
    constructor(playlist: Playlist) : super(VT_IMAGE) {
        val followerCount = playlist.followers.total
        val formattedFollowerCount = NumberFormat.getNumberInstance(App.systemLocale).format(followerCount)
        this.id = playlist.id
        this.userId = playlist.owner.id
        this.title = playlist.name
        this.subtitle = App.context.resources.getQuantityString(R.plurals.follower, followerCount, formattedFollowerCount)
        if (!playlist.images.isNullOrEmpty())
            this.imageUrl = playlist.images[0].url
    }

    /**
     * Track rows have no owner, so userId is empty.
     */
    constructor(playlistTrack: PlaylistTrack) : super(VT_ITEM) {
        val track = playlistTrack.track
        val album = track.album
        id = track.id
        userId = ""
        title = playlistTrack.track.name
        // Joins the first album artist and the album name, e.g. "Artist - Album".
        subtitle = "%s - %s".format(album.artists[0].name, album.name)
        if (!album.images.isNullOrEmpty())
            imageUrl = album.images[0].url
    }
}
