/*
 * Sets up the app-wide Glide instance: it loads GlideUrl streams through the OkHttp integration,
 * sizes the memory cache and bitmap pool, and makes RGB_565 the default decode format. It then
 * lets an optional static GlideConfigurator add its own components and options.
 */
package com.ixnetro.bjlib.picture;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.ixnetro.bjlib.picture.config.GlideConfigurator;

import java.io.InputStream;

public class PSGlideModule extends AppGlideModule {
  private static GlideConfigurator delegate;

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
      registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
      if (delegate != null) {
        delegate.registerComponents(context, registry);
      }
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
      // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB); the bitmap pool below gets the same budget.
      builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));
      builder.setBitmapPool(new LruBitmapPool(10 * 1024 * 1024));
      // 全局解码格式为 RGB_565：无透明度，每像素 2 个字节
      builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
      // The delegate runs after the defaults above, so any setting it makes on the builder
      // replaces them.
      if (delegate != null) {
        delegate.applyOptions(context, builder);
      }
  }
}
