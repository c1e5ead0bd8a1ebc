package de.beltelio.app.beltelio.config;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, with Glide's defaults. Glide's annotation processor generates from it
 * the GlideApp API (GlideApp, GlideRequests, GlideRequest, GlideOptions) in this package.
 */
@GlideModule
public class GeneratedAppGlideModule extends AppGlideModule {
}
