/*
 * Holds the fixed brand shades as Compose colors in 0xAARRGGBB form, and lightColors picks its
 * roles from them. Within each family a higher number is darker: the neutrals run from white at
 * 100 to near black at 1200.
 */
package com.beltelio.gds.colors

import androidx.compose.ui.graphics.Color

object Palette {
  // Coral Colors
  val colorCoral300 = Color(0xFFFFCCC2)
  val colorCoral500 = Color(0xFFFF9985)
  val colorCoral600 = Color(0xFFFF7F66)
  // Persian Blue
  val colorPersianBlue300 = Color(0xFFCFE5FF)
  val colorPersianBlue600 = Color(0xFF8DBEF9)
  val colorPersianBlue800 = Color(0xFF3267A9)
  val colorPersianBlue1000 = Color(0xFF002B56)
  // Neutrals Colors
  val colorNeutrals100 = Color(0xFFFFFFFF)
  val colorNeutrals200 = Color(0xFFFAFAFA)
  val colorNeutrals300 = Color(0xFFF5F5F5)
  val colorNeutrals600 = Color(0xFFCDCDCC)
  val colorNeutrals700 = Color(0xFFB7B6B6)
  val colorNeutrals800 = Color(0xFF8D8C8C)
  val colorNeutrals900 = Color(0xFF71706F)
  val colorNeutrals1200 = Color(0xFF1C1A18)
  /**
   * The leading byte 0x29 is an alpha of 41 out of 255, about 16 percent. This makes the gray
   * translucent, unlike the opaque 0xFF shades.
   */
  val colorNeutralsAlpha16 = Color(0x29B8B7B7)
  /**
   * The leading byte 0x52 is an alpha of 82 out of 255, about 32 percent.
   */
  val colorNeutralsAlpha32 = Color(0x52B7B6B6)
  // Beige
  val colorBeige100 = Color(0xFFF7F3F0)
  // Ferrari Red
  val colorFerrariRed600 = Color(0xFFE60000)
  // Teal
  val colorTeal700 = Color(0xFF3F938A)
  // Indigo Blue
  val colorIndigoBlue600 = Color(0xFF5971C8)
  // Clementine
  val colorClementine600 = Color(0xFFFF9C07)
  val colorClementine800 = Color(0xFF995E04)
}
