/*
 * An empty AppGlideModule subclass that keeps Glide's default module configuration.
 */
package com.beltelio.presentation.common.glide

import com.bumptech.glide.module.AppGlideModule

class GeneratedAppGlideModule : AppGlideModule()
