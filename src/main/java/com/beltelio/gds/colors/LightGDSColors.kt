/*
 * Builds the light theme by passing fixed Palette entries to the GDSColors constructor by
 * position, so the role of each color comes from GDSColors' parameter order, not from anything
 * here.
 */
package com.beltelio.gds.colors

/**
 * Because the arguments are positional, adding, removing or reordering a line silently moves
 * colors into other slots; several entries, such as coral600, are meant to fill more than one
 * slot.
 */
fun lightColors() = GDSColors(
    Palette.coral600,
    Palette.coral500,
    Palette.coral300,
    Palette.neutrals100,
    Palette.beige100,
    Palette.persianBlue1000,

    Palette.neutrals200,
    Palette.neutrals300,
    Palette.neutrals600,
    Palette.neutrals900,
    Palette.neutrals1100,
    Palette.neutrals1200,

    Palette.neutralsAlpha16,
    Palette.neutralsAlpha32,
    Palette.indigoBlue600,
    Palette.teal700,
    Palette.ferrariRed600,
    Palette.clementine600,
    Palette.coral600,

    Palette.neutrals1200,
    Palette.neutrals1100,
    Palette.neutrals900,
    Palette.teal700,
    Palette.neutrals700,
    Palette.indigoBlue600,
    Palette.clementine800,
    Palette.ferrariRed600,
    Palette.neutrals100,
    Palette.neutrals1100,
    Palette.neutrals900,
    Palette.neutrals600,
    Palette.neutrals300,
    Palette.coral600,
    Palette.ferrariRed600,

    Palette.teal700,
    Palette.neutrals700,

    Palette.clementine600,
    Palette.beige100,
    Palette.persianBlue1000,
    Palette.neutrals100,
)
