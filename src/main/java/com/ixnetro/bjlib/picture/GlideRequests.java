/*
 * Request manager subclass that makes the builders it hands out GlideRequestBuilders and stores
 * default options as GlideOptions. The d factory builds the typed builder, and the i, j, k and p
 * overrides only cast what the superclass returns.
 */
package com.ixnetro.bjlib.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.i;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.manager.q;
import com.bumptech.glide.request.g;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and
 * applies default options as {@link GlideOptions}.
 */
public class GlideRequests extends i {

    public GlideRequests(
        @NonNull com.bumptech.glide.c_2 glide,
        @NonNull l lifecycle,
        @NonNull q treeNode,
        @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void u(@NonNull g requestOptions) {
        // A GlideOptions argument is forwarded as the same object; anything else is applied onto a
        // new GlideOptions, so the superclass receives GlideOptions either way.
        if (requestOptions instanceof GlideOptions) {
            super.u(requestOptions);
        } else {
            super.u(new GlideOptions().a(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> d(
        @NonNull Class<ResourceType> resourceClass) {
        // Builds the typed builder directly, passing the fields h_2 and i plus this manager; the
        // casts in the methods below succeed only if the superclass methods return what this
        // method builds.
        return new GlideRequestBuilder<>(h_2, this, resourceClass, i);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> i() {
        return (GlideRequestBuilder<Bitmap>) super.i();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> j() {
        return (GlideRequestBuilder<Drawable>) super.j();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<GifDrawable> k() {
        return (GlideRequestBuilder<GifDrawable>) super.k();
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> p(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.p(string);
    }

}
