package com.ixnetro.bjlib.picture;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.k;
import com.bumptech.glide.load.engine.cache.f;
import com.bumptech.glide.load.model.g;
import com.ixnetro.bjlib.picture.config.GlideConfigurator;

import java.io.InputStream;

public class PSGlideModule extends com.bumptech.glide.module.a {
  private static GlideConfigurator delegate;

  @Override
  public void a(Context context, com.bumptech.glide.c_2 glide, Registry registry) {
      // Registers the OkHttp3 integration so network images load through OkHttp rather than the
      // default stack.
      registry.r(g.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c_2.a());
      // The optional delegate runs after the OkHttp registration, so anything it registers comes
      // later.
      if (delegate != null) {
        delegate.registerComponents(context, registry);
      }
  }

  @Override
  public void b(Context context, com.bumptech.glide.d builder) {
      // Memory cache and bitmap pool are each capped at 10 MB, 10 * 1024 * 1024 = 10,485,760
      // bytes.
      builder.e(new f(10 * 1024 * 1024));
      builder.b(new k(10 * 1024 * 1024));
      // 全局解码格式为 RGB_565：无透明度，每像素 2 个字节
      builder.d(new com.bumptech.glide.request.g().k(DecodeFormat.PREFER_RGB_565));
      // The delegate applies its options last, so it can override the cache sizes and decode
      // format set above.
      if (delegate != null) {
        delegate.applyOptions(context, builder);
      }
  }
}
