/*
 * Glide RequestManager subclass whose as() builds GlideRequest instances. As a result, the
 * asBitmap, asGif, asDrawable, asFile, load and download calls, cast here to GlideRequest, hand
 * back builders with the typed chaining methods. The default-options methods return this manager
 * typed as GlideRequests for chaining, and setRequestOptions makes sure stored defaults are held
 * as GlideOptions. The superclass uses the Glide instance, lifecycle, tree node and context passed
 * in to start, stop and clear requests.
 */
package com.fenbenix.wmsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

	public GlideRequests(
			@NonNull final Glide glide,
			@NonNull final Lifecycle lifecycle,
			@NonNull final RequestManagerTreeNode treeNode,
			@NonNull final Context context
	) {
		super(glide, lifecycle, treeNode, context);
	}

	@NonNull
	@Override
	@CheckResult
	public <ResourceType> GlideRequest<ResourceType> as(@NonNull final Class<ResourceType> resourceClass) {
		// Every typed request starts here. The builder is bound to this manager and its context
		// with resourceClass as the transcode type, so as(Bitmap.class) gives a
		// GlideRequest<Bitmap>.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@NonNull
	@Override
	public synchronized GlideRequests applyDefaultRequestOptions(@NonNull final RequestOptions options) {
		// applyDefaultRequestOptions merges into the current defaults, whereas
		// setDefaultRequestOptions below replaces them; both synchronize on this manager.
		return (GlideRequests) super.applyDefaultRequestOptions(options);
	}

	@NonNull
	@Override
	public synchronized GlideRequests setDefaultRequestOptions(@NonNull final RequestOptions options) {
		return (GlideRequests) super.setDefaultRequestOptions(options);
	}

	@NonNull
	@Override
	public synchronized GlideRequests clearOnStop() {
		// After clearOnStop, requests are cleared rather than only paused when the lifecycle
		// stops.
		return (GlideRequests) super.clearOnStop();
	}

	@NonNull
	@Override
	public GlideRequests addDefaultRequestListener(final RequestListener<Object> listener) {
		// The listener is attached to every request this manager starts, in addition to any
		// listeners set on a single request.
		return (GlideRequests) super.addDefaultRequestListener(listener);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable final Bitmap bitmap) {
		// These load overloads always produce Drawable requests; to load into another type, call
		// asBitmap, asGif, asFile or as first.
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable final Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable final String string) {
		return (GlideRequest<Drawable>) super.load(string);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable final Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable final File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable final Integer integer) {
		return (GlideRequest<Drawable>) super.load(integer);
	}

	@CheckResult
	@Override
	@Deprecated
	public GlideRequest<Drawable> load(@Nullable final URL url) {
		return (GlideRequest<Drawable>) super.load(url);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable final byte[] array) {
		return (GlideRequest<Drawable>) super.load(array);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable final Object object) {
		return (GlideRequest<Drawable>) super.load(object);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> downloadOnly() {
		// downloadOnly and download give File requests that fetch the data into the disk cache
		// without decoding it. asFile gives a File request without those download defaults.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable final Object object) {
		return (GlideRequest<File>) super.download(object);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}

	/**
	 * Stores the options as a {@link GlideOptions} instance, wrapping plain options when needed.
	 */
	@Override
	protected void setRequestOptions(@NonNull final RequestOptions options) {
		// An instance that is already GlideOptions is stored as passed.
		if (options instanceof GlideOptions) {
			super.setRequestOptions(options);
		} else {
			super.setRequestOptions(new GlideOptions().apply(options));
		}
	}
}
