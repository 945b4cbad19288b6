package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.fenbenix.wmsg.GlideRequests;
import com.fenbenix.wmsg.WmsgGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Stands in for the class Glide's annotation processor would generate from WmsgGlideModule. Glide
 * finds it by name through reflection and calls the constructor taking a Context. Every module
 * call goes to WmsgGlideModule, and request managers are built as GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

	private final WmsgGlideModule appGlideModule;

	public GeneratedAppGlideModuleImpl(final Context context) {
		appGlideModule = new WmsgGlideModule();
	}

	@Override
	public void applyOptions(@NonNull final Context context, @NonNull final GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public void registerComponents(
			@NonNull final Context context,
			@NonNull final Glide glide,
			@NonNull final Registry registry
	) {
		appGlideModule.registerComponents(context, glide, registry);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return appGlideModule.isManifestParsingEnabled();
	}

	@NonNull
	@Override
	public Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}

	@NonNull
	@Override
	RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
		return (glide, lifecycle, treeNode, context) -> new GlideRequests(glide, lifecycle, treeNode, context);
	}
}
