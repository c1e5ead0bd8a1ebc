/*
 * Holds the access, id and refresh token strings as one value.
 */
package com.beltelio.network.tokens

data class Tokens(
  val accessToken: String,
  val idToken: String,
  val refreshToken: String,
)
