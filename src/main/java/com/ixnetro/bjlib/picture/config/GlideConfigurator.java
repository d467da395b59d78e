/*
 * Declares two hooks that take a Context. One adjusts a GlideBuilder's options and the other
 * registers components on a Glide Registry.
 */
package com.ixnetro.bjlib.picture.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Glide 配置接口，让所有使用的地方可以使用统一的配置，只需实现此接口并配置好即可
 */

public interface GlideConfigurator {

    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Registry registry);
}
