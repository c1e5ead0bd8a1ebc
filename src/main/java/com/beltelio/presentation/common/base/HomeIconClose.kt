package com.beltelio.presentation.common.base

/**
 * To indicate that the screen should have 'close' icon in Toolbar instead of 'back'.
 */
interface HomeIconClose
