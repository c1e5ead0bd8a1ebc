package com.beltelio.presentation.common.glide

import dc.a_2

/**
 * Declares no members; all behaviour comes from its base class.
 */
class GeneratedAppGlideModule : a_2()
