/*
 * Defines the app's named colors as extension properties on Color.Companion, so they read as
 * Color.Name next to the built-in colors. Each getter builds a Color from an ARGB Long literal,
 * all with alpha FF, and makes it afresh on every access rather than caching it. BrushKt draws its
 * gradients from some of these.
 */
package com.beltelio.compose.theme

import androidx.compose.ui.graphics.Color

val Color.Companion.GoalFlexibility get() = Color(0xFF4FB8AD)
val Color.Companion.SpotifyBrand get() = Color(0xFF1DB954)
val Color.Companion.SpotifyBlack get() = Color(0xFF111213)

val Color.Companion.Squant get() = Color(0xFF666666)
val Color.Companion.Perano get() = Color(0xFFAEBCEB)
val Color.Companion.Cathedral get() = Color(0xFFACAAA8)
val Color.Companion.BodegaBay get() = Color(0xFF677CC7)
/**
 * PalantineBlue and ChilledChilly are the start and end colors of FoodScannerBrush.
 */
val Color.Companion.PalantineBlue get() = Color(0xFF2930D7)
val Color.Companion.ChilledChilly get() = Color(0xFFEE3F34)

/**
 * The numbered Primary shades get darker as the number rises, and PrimaryLight falls between
 * Primary02 and Primary03.
 */
val Color.Companion.Primary01 get() = Color(0xFFFFD9D1)
val Color.Companion.Primary02 get() = Color(0xFFFFB2A3)
val Color.Companion.Primary03 get() = Color(0xFFFF7F66)
val Color.Companion.Primary04 get() = Color(0xFFA05344)
val Color.Companion.PrimaryLight get() = Color(0xFFFF927D)

/**
 * Secondary01 has the same value as VeilingWaterfalls, so editing one leaves the other unchanged.
 */
val Color.Companion.Secondary01 get() = Color(0xFFCFE5FF)
val Color.Companion.Secondary02 get() = Color(0xFF8DBEF9)
val Color.Companion.Secondary03 get() = Color(0xFF0062A1)
val Color.Companion.Secondary04 get() = Color(0xFF003256)

/**
 * The greys run from lightest to darkest down this list, with the numbered ones the lightest.
 */
val Color.Companion.Grey01 get() = Color(0xFFF5F5F5)
val Color.Companion.Grey02 get() = Color(0xFFEEEEEE)
val Color.Companion.Grey03 get() = Color(0xFFDDDDDD)
val Color.Companion.GreyMedium get() = Color(0xFF888888)
val Color.Companion.GreyDark get() = Color(0xFF555555)

val Color.Companion.Coronation get() = Color(0xFFECECEC)
val Color.Companion.TaishaBrown get() = Color(0xFFFB5402)
val Color.Companion.AlertRed get() = Color(0xFFE60000)
val Color.Companion.BeeCluster get() = Color(0xFFFEAD34)

val Color.Companion.ArtisansGold get() = Color(0xFFF3A847)
/**
 * BlossomingDynasty ends UpsellBrush, whose start is ThickBlue.
 */
val Color.Companion.BlossomingDynasty get() = Color(0xFFDC5047)
val Color.Companion.MapleElixir get() = Color(0xFFF6D092)
val Color.Companion.FlowerJellyfish get() = Color(0xFFF8D792)

val Color.Companion.ThickBlue get() = Color(0xFF565CDC)
val Color.Companion.LavenderTonic get() = Color(0xFFCABEFF)
val Color.Companion.LaterGator get() = Color(0xFF008A4F)
val Color.Companion.WaterlineBlue get() = Color(0xFF4267B2)

val Color.Companion.VeilingWaterfalls get() = Color(0xFFCFE5FF)
val Color.Companion.TopiaryTint get() = Color(0xFFBCC9B1)
val Color.Companion.OrangeAura get() = Color(0xFFFD9681)

val Color.Companion.PeachyPinky get() = Color(0xFFFE755B)
val Color.Companion.ForcefulOrange get() = Color(0xFFED9114)
val Color.Companion.CoralPeach get() = Color(0xFFFFB9AB)
val Color.Companion.Beige get() = Color(0xFFF9F6F4)
val Color.Companion.BeigeDark get() = Color(0xFFF7F3F0)
val Color.Companion.BlackSwan get() = Color(0xFF362306)
