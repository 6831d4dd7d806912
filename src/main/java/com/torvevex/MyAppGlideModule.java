/*
 * Declares the app's Glide module so that Glide generates the GlideApp API.
 */
package com.torvevex;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {}
