/*
 * Glide RequestBuilder subclass whose overrides each forward to the superclass and cast the result
 * back to GlideRequest. A chain of option, listener, thumbnail and load calls therefore keeps
 * returning this type with the same TranscodeType. Instances come from GlideRequests.as, which
 * uses the four-argument constructor, or from copying an existing builder under a new transcode
 * class, as getDownloadOnlyRequest does for File. No state of its own is added; every option lives
 * in the inherited builder. Methods marked @CheckResult return the builder to keep using, so their
 * results should not be dropped.
 */
package com.fenbenix.wmsg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

	/**
	 * Takes the settings of another builder under a new transcode class. It is package-private, so
	 * only code in this package creates requests this way.
	 */
	GlideRequest(
			@NonNull final Class<TranscodeType> transcodeClass,
			@NonNull final RequestBuilder<?> other
	) {
		super(transcodeClass, other);
	}

	/**
	 * Used by GlideRequests.as to create a fresh request bound to that manager and context.
	 */
	GlideRequest(
			@NonNull final Glide glide,
			@NonNull final RequestManager requestManager,
			@NonNull final Class<TranscodeType> transcodeClass,
			@NonNull final Context context
	) {
		super(glide, requestManager, transcodeClass, context);
	}

	@NonNull
	@Override
	@CheckResult
	protected GlideRequest<File> getDownloadOnlyRequest() {
		// Builds a File-typed request from this builder's settings, then applies the inherited
		// DOWNLOAD_ONLY_OPTIONS on top of them.
		return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> sizeMultiplier(
			@FloatRange(from = 0.0, to = 1.0) final float sizeMultiplier
	) {
		// Annotated to the range 0.0 to 1.0. The fraction scales the target size, so 0.5 on a 200
		// by 100 target loads at 100 by 50.
		return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(final boolean flag) {
		return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> useAnimationPool(final boolean flag) {
		return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> onlyRetrieveFromCache(final boolean flag) {
		// When true, the request fails instead of fetching from the source if no cached copy is
		// found.
		return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull final DiskCacheStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> priority(@NonNull final Priority priority) {
		return (GlideRequest<TranscodeType>) super.priority(priority);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> placeholder(@Nullable final Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.placeholder(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> placeholder(@DrawableRes final int resourceId) {
		// The int overloads of placeholder, fallback and error take a drawable resource id in
		// place of a Drawable. In Glide, placeholder shows while loading, error shows on failure,
		// and fallback shows when the model is null.
		return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> fallback(@Nullable final Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.fallback(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> fallback(@DrawableRes final int resourceId) {
		return (GlideRequest<TranscodeType>) super.fallback(resourceId);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> error(@Nullable final Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.error(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> error(@DrawableRes final int resourceId) {
		return (GlideRequest<TranscodeType>) super.error(resourceId);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> theme(@Nullable final Resources.Theme theme) {
		return (GlideRequest<TranscodeType>) super.theme(theme);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> skipMemoryCache(final boolean skip) {
		// True bypasses the memory cache for this load only; the disk cache is governed separately
		// by diskCacheStrategy.
		return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> override(final int width, final int height) {
		// Fixes the decode size instead of measuring the target. The single-argument form below
		// uses one value for both sides, so 300 gives 300 by 300.
		return (GlideRequest<TranscodeType>) super.override(width, height);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> override(final int size) {
		return (GlideRequest<TranscodeType>) super.override(size);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> signature(@NonNull final Key signature) {
		// The key is mixed into the cache key, so a changed key makes the same model load again
		// instead of hitting the cache.
		return (GlideRequest<TranscodeType>) super.signature(signature);
	}

	@NonNull
	@CheckResult
	@Override
	public <Y> GlideRequest<TranscodeType> set(
			@NonNull final Option<Y> option,
			@NonNull final Y value
	) {
		// Generic over the option's value type Y, so the compiler checks that value matches the
		// Option.
		return (GlideRequest<TranscodeType>) super.set(option, value);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> decode(@NonNull final Class<?> clazz) {
		return (GlideRequest<TranscodeType>) super.decode(clazz);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> encodeFormat(@NonNull final Bitmap.CompressFormat format) {
		return (GlideRequest<TranscodeType>) super.encodeFormat(format);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) final int quality) {
		// Quality is annotated 0 to 100 and applies to the format chosen by encodeFormat.
		return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> frame(@IntRange(from = 0) final long time) {
		// Time is annotated as non-negative and, in Glide, is in microseconds when picking a frame
		// from a video source. The timeout below is likewise annotated as non-negative.
		return (GlideRequest<TranscodeType>) super.frame(time);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> format(@NonNull final DecodeFormat format) {
		return (GlideRequest<TranscodeType>) super.format(format);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> disallowHardwareConfig() {
		return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> downsample(@NonNull final DownsampleStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.downsample(strategy);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) final int timeout) {
		return (GlideRequest<TranscodeType>) super.timeout(timeout);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalCenterCrop() {
		// Each optional variant applies its transformation only where one is registered for the
		// decoded type, while the plain variant requires one. The same pairing holds for
		// fit-center, center-inside and circle-crop below.
		return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> centerCrop() {
		return (GlideRequest<TranscodeType>) super.centerCrop();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalFitCenter() {
		return (GlideRequest<TranscodeType>) super.optionalFitCenter();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> fitCenter() {
		return (GlideRequest<TranscodeType>) super.fitCenter();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalCenterInside() {
		return (GlideRequest<TranscodeType>) super.optionalCenterInside();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> centerInside() {
		return (GlideRequest<TranscodeType>) super.centerInside();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalCircleCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> circleCrop() {
		return (GlideRequest<TranscodeType>) super.circleCrop();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> transform(@NonNull final Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> transform(@NonNull final Transformation<Bitmap>... transformation) {
		// The varargs form combines the given transformations into one and applies them in the
		// order given.
		return (GlideRequest<TranscodeType>) super.transform(transformation);
	}

	@NonNull
	@CheckResult
	@Deprecated
	@Override
	public GlideRequest<TranscodeType> transforms(
		@NonNull final Transformation<Bitmap>... transformation
	) {
		// Deprecated; takes the same varargs as transform above.
		return (GlideRequest<TranscodeType>) super.transforms(transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> optionalTransform(
		@NonNull final Transformation<Bitmap> transformation
	) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public <Y> GlideRequest<TranscodeType> optionalTransform(
		@NonNull final Class<Y> type, @NonNull final Transformation<Y> transformation
	) {
		// The class-typed forms tie a transformation to one resource class Y, for example a
		// Transformation of Bitmap for Bitmap.class.
		return (GlideRequest<TranscodeType>) super.optionalTransform(type, transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public <Y> GlideRequest<TranscodeType> transform(
		@NonNull final Class<Y> type, @NonNull final Transformation<Y> transformation
	) {
		return (GlideRequest<TranscodeType>) super.transform(type, transformation);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> dontTransform() {
		// Removes every transformation set so far.
		return (GlideRequest<TranscodeType>) super.dontTransform();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> dontAnimate() {
		return (GlideRequest<TranscodeType>) super.dontAnimate();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> lock() {
		// After lock, further option changes throw unless autoClone has been called. With
		// autoClone, each change is made on a copy instead.
		return (GlideRequest<TranscodeType>) super.lock();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> autoClone() {
		return (GlideRequest<TranscodeType>) super.autoClone();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> apply(@NonNull final BaseRequestOptions<?> options) {
		// Merges the given options into this builder. The result keeps the GlideRequest type even
		// when options is a plain RequestOptions.
		return (GlideRequest<TranscodeType>) super.apply(options);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> transition(
		@NonNull final TransitionOptions<?, ? super TranscodeType> options
	) {
		return (GlideRequest<TranscodeType>) super.transition(options);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> listener(
		@Nullable final RequestListener<TranscodeType> listener
	) {
		// listener replaces any listeners already set, while addListener below keeps them and adds
		// one more; both accept null.
		return (GlideRequest<TranscodeType>) super.listener(listener);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> addListener(
		@Nullable final RequestListener<TranscodeType> listener
	) {
		return (GlideRequest<TranscodeType>) super.addListener(listener);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> error(@Nullable final RequestBuilder<TranscodeType> builder) {
		return (GlideRequest<TranscodeType>) super.error(builder);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> error(@Nullable final Object object) {
		// This overload takes a model instead of a whole builder for the error request.
		return (GlideRequest<TranscodeType>) super.error(object);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> thumbnail(
		@Nullable final RequestBuilder<TranscodeType> builder
	) {
		return (GlideRequest<TranscodeType>) super.thumbnail(builder);
	}

	@NonNull
	@CheckResult
	@SafeVarargs
	@SuppressWarnings("varargs")
	@Override
	public final GlideRequest<TranscodeType> thumbnail(
		@Nullable final RequestBuilder<TranscodeType>... builders
	) {
		// @SafeVarargs is allowed only on methods that cannot be overridden, which is why this
		// overload alone is declared final.
		return (GlideRequest<TranscodeType>) super.thumbnail(builders);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> thumbnail(
		@Nullable final List<RequestBuilder<TranscodeType>> builders
	) {
		// The list form takes the thumbnail builders as a List instead of varargs.
		return (GlideRequest<TranscodeType>) super.thumbnail(builders);
	}

	@NonNull
	@CheckResult
	@Deprecated
	@Override
	public GlideRequest<TranscodeType> thumbnail(
		@FloatRange(from = 0.0, to = 1.0) final float sizeMultiplier
	) {
		// The deprecated float form builds the thumbnail from the same model at this fraction of
		// the size, annotated 0.0 to 1.0. For example, 0.25 of 400 by 400 gives 100 by 100.
		return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable final Object object) {
		// Sets the model to load; the overloads differ only in the model's type. Each accepts
		// null, and Glide then treats the request as having no model, showing the fallback or
		// error drawable.
		return (GlideRequest<TranscodeType>) super.load(object);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable final Bitmap bitmap) {
		return (GlideRequest<TranscodeType>) super.load(bitmap);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable final Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.load(drawable);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable final String string) {
		return (GlideRequest<TranscodeType>) super.load(string);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable final Uri uri) {
		return (GlideRequest<TranscodeType>) super.load(uri);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable final File file) {
		return (GlideRequest<TranscodeType>) super.load(file);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable final Integer integer) {
		// The Integer is annotated as a raw or drawable resource id.
		return (GlideRequest<TranscodeType>) super.load(integer);
	}

	@CheckResult
	@Override
	@Deprecated
	public GlideRequest<TranscodeType> load(@Nullable final URL url) {
		return (GlideRequest<TranscodeType>) super.load(url);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable final byte[] array) {
		return (GlideRequest<TranscodeType>) super.load(array);
	}

	@NonNull
	@CheckResult
	@SuppressWarnings("CheckResult")
	@Override
	public GlideRequest<TranscodeType> clone() {
		// Returns a copy whose options can change apart from this builder. The suppression
		// silences the CheckResult lint on the super call.
		return (GlideRequest<TranscodeType>) super.clone();
	}
}
