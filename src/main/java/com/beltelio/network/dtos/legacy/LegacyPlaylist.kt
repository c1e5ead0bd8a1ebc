/*
 * Playlist record needing only id; a missing type, url or provider decodes to null.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyPlaylist(
  val id: Long,
  val type: String? = null,
  val url: String? = null,
  val provider: Provider? = null
) {
  /**
   * SPOTIFY is the only provider value.
   */
  enum class Provider {
    SPOTIFY
  }
}
