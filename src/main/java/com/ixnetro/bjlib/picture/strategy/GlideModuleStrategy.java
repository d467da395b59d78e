/*
 * Collects a load source and Glide request options through chained calls, then starts a Glide load
 * into an ImageView. load or loadResource records the source and a mode, and the option setters
 * mutate the RequestOptions held in a RequestConfig. loadInto or into then builds the request from
 * the recorded mode, applies the options and the transition, attaches a listener adapter and
 * starts the load. Nothing is reset after a load, so a later load from the same instance reuses
 * every option already set.
 */
package com.ixnetro.bjlib.picture.strategy;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixnetro.bjlib.picture.GlideProvider;
import com.ixnetro.bjlib.picture.config.RequestConfig;
import com.ixnetro.bjlib.picture.listener.LoadListener;
import com.ixnetro.bjlib.picture.scene.transform.ScaleBitmapTransform;

/**
 * 图片加载策略实现生成器，通过它可以生成图片加载策略，来进行目的性的策略配置和图片加载
 */
public class GlideModuleStrategy implements StrategyBuilder, ImageOptions<RequestConfig> {

    private Context context;

    /**
     * Values for loadMode: only one source is used per request, chosen by the most recent load or
     * loadResource call.
     */
    private final int modePath = 0;
    private final int modeUri = 1;
    private final int modeResource = 2;

    private RequestManager requestManager;

    private RequestConfig config;

    private int resourceId = -1;

    private String imagePath;
    private Uri imageUri;

    /**
     * Stays -1 until load or loadResource is called; in that state buildRequest falls back to an
     * empty-string model.
     */
    private int loadMode = -1;

    public GlideModuleStrategy(Context context) {
        // The RequestManager comes from GlideProvider and is bound to the given Context; the
        // Activity constructor uses withActivity instead.
        this.requestManager = GlideProvider.withContext(context);
        this.context = context;

        config = new RequestConfig();
    }

    public GlideModuleStrategy(Activity activity) {
        this.requestManager = GlideProvider.withActivity(activity);
        this.context = activity;

        config = new RequestConfig();
    }

    /**
     * Maps loadMode to the matching Glide load overload: a String path for modePath, a Uri for
     * modeUri, or an int resource Id for modeResource.
     */
    private RequestBuilder<Drawable> buildRequest() {
        if (loadMode == modePath) {
            return requestManager.asDrawable().load(imagePath);
        } else if (loadMode == modeUri) {
            return requestManager.asDrawable().load(imageUri);
        } else if (loadMode == modeResource) {
            return requestManager.asDrawable().load(resourceId);
        }

        // Reached for any other loadMode, including the initial -1.
        return requestManager.asDrawable().load("");
    }

    @Override
    public ImageOptions<RequestConfig> setPlaceholder(int resId) {
        // Mutates the shared RequestOptions, so the placeholder applies to every later load made
        // from this instance.
        config.getRequestOptions().placeholder(resId);
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> setError(int resId) {
        config.getRequestOptions().error(resId);
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> centerCrop() {
        config.getRequestOptions().centerCrop();
        return this;
    }

    @Override
    public void loadInto(ImageView view, final LoadListener<Drawable> listener) {
        // Options and transition are attached before into starts the load; the anonymous
        // RequestListener adapts Glide's callbacks to the optional LoadListener.
        buildRequest().apply(config.getRequestOptions()).transition(config.getTransitionOptions())
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    // Returning true tells Glide the listener handled the resource and the view is
                    // not updated; with a null listener it returns false and Glide shows the
                    // image.
                    return listener != null && listener.onResult(resource);
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    // Always returns false, so Glide still shows any error drawable set through
                    // setError, whether or not a listener is attached.
                    if (listener == null) {
                        return false;
                    }
                    if (e != null) {
                        listener.onFailure(e.getMessage());
                    } else {
                        // A null exception is reported to the listener as an empty message rather
                        // than as null.
                        listener.onFailure("");
                    }
                    return false;
                }
            }).into(view);
    }

    @Override
    public ImageOptions disableAnimation() {
        config.getRequestOptions().dontAnimate();
        return this;
    }

    /**
     * Each value from 0 to 3 pairs one skipMemoryCache flag with one of two disk strategies. Any other value
     * acts like 0.
     */
    @Override
    public ImageOptions setDiskCacheStrategy(@IntRange(from = 0, to = 3) int strategy) {
        // 0 and 1 skip the memory cache while 2 and 3 use it; even values disable disk caching and
        // odd values use DiskCacheStrategy.ALL. For example, 3 uses both the memory cache and full
        // disk caching.
        switch (strategy) {
            case 0:
                config.getRequestOptions().skipMemoryCache(true);
                config.getRequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 1:
                config.getRequestOptions().skipMemoryCache(true);
                config.getRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case 2:
                config.getRequestOptions().skipMemoryCache(false);
                config.getRequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case 3:
                config.getRequestOptions().skipMemoryCache(false);
                config.getRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            default:
                config.getRequestOptions().skipMemoryCache(true);
                config.getRequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> loadResource(int resourceId) {
        // Switches to resource mode, so buildRequest ignores any path stored earlier.
        this.loadMode = modeResource;
        this.resourceId = resourceId;
        return this;
    }

    @Override
    public ImageOptions setBitmapTransform() {
        // Applies ScaleBitmapTransform, which stretches the image to the exact target width and
        // height.
        config.getRequestOptions().transform(new ScaleBitmapTransform());
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> setTransforms(Object... objects) {
        // Every argument must be a BitmapTransformation. A null or any other object throws
        // ClassCastException, and because this happens before transform is called, a failed call
        // leaves the options unchanged.
        Transformation[] transformations = new Transformation[objects.length];
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] instanceof BitmapTransformation) {
                transformations[i] = (Transformation) objects[i];
            } else {
                throw new ClassCastException("无法被转换为BitmapTransformation类型");
            }
        }

        config.getRequestOptions().transform(new MultiTransformation<>(transformations));
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> dontTransform() {
        config.getRequestOptions().dontTransform();
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> applyCircle() {
        config.getRequestOptions().circleCrop();
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> build() {
        // Returns this with no other work, because each setter has already written its change into
        // config.
        return this;
    }

    @Override
    public ImageOptions<RequestConfig> load(String path) {
        // Switches to path mode; a resource Id set earlier stays stored but buildRequest ignores
        // it.
        this.loadMode = modePath;
        this.imagePath = path;
        return this;
    }

    @Override
    public void into(ImageView view) {
        // Same as loadInto with no listener: the result goes straight to the view and failures are
        // reported to nobody.
        this.loadInto(view, null);
    }
}
