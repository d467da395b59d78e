/*
 * Narrows the library's request builder so that chained calls on a request for TranscodeType keep
 * returning GlideRequestBuilder<TranscodeType>. Most methods override a same-named superclass
 * method, forward their arguments and cast the result; Q0 and R0 instead add new names that
 * forward to y0 and z0. GlideRequests creates instances in its d method and casts the builders
 * from its i, j, k and p overrides to this type, so callers of those get this class.
 */
package com.ixnetro.bjlib.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.h;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.f;

/**
 * Request builder whose chained calls keep returning GlideRequestBuilder.
 *
 * @param <TranscodeType> type of the loaded resource
 */
public class GlideRequestBuilder<TranscodeType>
    extends h<TranscodeType>
    implements Cloneable {
    /**
     * Package-private, so only code in this package, such as GlideRequests.d, can build one; that
     * method passes its fields h_2 and i, itself as request manager, and the requested class.
     */
    GlideRequestBuilder(
        @NonNull com.bumptech.glide.c_2 glide,
        @NonNull i requestManager,
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * These casts check only the raw class at run time; the TranscodeType argument goes unchecked.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> k0(@Nullable f<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(listener);
    }

    /**
     * Takes any option object whose type extends the request option base, GlideOptions included.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.request.a<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>)super.a(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    /**
     * Casts the superclass copy back so that a cloned builder keeps the narrowed return types.
     */
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> f(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    /**
     * The parameter type is spelled out in full because the simple name h here already means the
     * imported superclass.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> g(@NonNull com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> h(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> i(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> x0(@Nullable f<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(listener);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Q0(@Nullable Uri resourceUri) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(resourceUri);
    }

    /**
     * Also a new name rather than an override; the boxed Integer is nullable by annotation and is
     * handed unchanged to z0.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> R0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.z0(resourceId);
    }

    /**
     * Accepts any nullable model object and forwards it unchanged; B0 below does the same for a
     * String.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> A0(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.A0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> B0(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.B0(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> U(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.U(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> V(@DrawableRes int placeholderResourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.V(placeholderResourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> W(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.W(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> b0(@NonNull e<Y> option,
        @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> c0(@NonNull com.bumptech.glide.load.c_2 format) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(format);
    }

    /**
     * The 0 to 1 bound on the multiplier is a lint annotation only; nothing here enforces it.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> d0(
        @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(sizeMultiplier);
    }

    /**
     * Fully qualified because the simple name i already refers to the imported
     * com.bumptech.glide.i.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> f0(@NonNull com.bumptech.glide.load.i<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> j0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> e0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(flag);
    }

    /**
     * The ? super TranscodeType bound lets transition options written for a supertype of the
     * loaded resource be used.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> G0(@NonNull j<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.G0(transitionOptions);
    }

}
