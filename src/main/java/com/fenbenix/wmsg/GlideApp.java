package com.fenbenix.wmsg;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API. The cast holds because GeneratedAppGlideModuleImpl gives
 * Glide a request manager factory that builds GlideRequests.
 */
public final class GlideApp {

	private GlideApp() {
	}

	@NonNull
	public static GlideRequests with(@NonNull final Context context) {
		return (GlideRequests) Glide.with(context);
	}
}
