/*
 * Declares the app's Glide module and overrides nothing, so Glide's default configuration applies.
 */
package com.torrador.quranurdu.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {

}
