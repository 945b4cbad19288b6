/*
 * Empty AppGlideModule whose annotation lets Glide generate the app's API.
 */
package com.fenbenix.wmsg;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class WmsgGlideModule extends AppGlideModule {
}
