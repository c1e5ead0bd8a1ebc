/*
 * Builds the light color set by passing Palette shades to GDSColors by position, so the order of
 * arguments decides which role gets which shade.
 */
package com.beltelio.gds.colors

/**
 * Inserting, removing or swapping one entry shifts every later role. Some shades are reused:
 * colorCoral600 and colorNeutrals100 each appear three times, so one shade serves several roles.
 */
fun lightColors() = GDSColors(
  Palette.colorCoral600,
  Palette.colorCoral500,
  Palette.colorCoral300,
  Palette.colorNeutrals100,
  Palette.colorBeige100,
  Palette.colorPersianBlue1000,
  Palette.colorNeutrals200,
  Palette.colorNeutrals300,
  Palette.colorNeutrals600,
  Palette.colorNeutrals800,
  Palette.colorNeutrals900,
  Palette.colorNeutrals1200,
  Palette.colorNeutralsAlpha16,
  Palette.colorNeutralsAlpha32,
  Palette.colorIndigoBlue600,
  Palette.colorTeal700,
  Palette.colorFerrariRed600,
  Palette.colorClementine600,
  Palette.colorCoral600,
  Palette.colorNeutrals1200,
  Palette.colorNeutrals900,
  Palette.colorNeutrals800,
  Palette.colorTeal700,
  Palette.colorNeutrals700,
  Palette.colorIndigoBlue600,
  Palette.colorClementine800,
  Palette.colorFerrariRed600,
  Palette.colorNeutrals100,
  Palette.colorNeutrals900,
  Palette.colorNeutrals800,
  Palette.colorNeutrals600,
  Palette.colorNeutrals300,
  Palette.colorCoral600,
  Palette.colorFerrariRed600,
  Palette.colorTeal700,
  Palette.colorNeutrals700,
  Palette.colorClementine600,
  Palette.colorBeige100,
  Palette.colorPersianBlue1000,
  Palette.colorNeutrals100
)
