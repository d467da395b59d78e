/*
 * Creates a StrategyBuilder for an Activity or a Context. Both branches of each method return a
 * GlideModuleStrategy, so the value of strategyMode does not change the result.
 */
package com.ixnetro.bjlib.picture.factory;

import android.app.Activity;
import android.content.Context;

import com.ixnetro.bjlib.picture.strategy.GlideModuleStrategy;
import com.ixnetro.bjlib.picture.strategy.StrategyBuilder;

/**
 * 图片加载策略生成器工厂，使用与底层无关的代码来创建图片加载策略
 */
public class StrategyFactory {

    private static int strategyMode = 1; // 目前两个分支都使用Glide

    /**
     * Passing the Activity selects the GlideModuleStrategy constructor that gets its
     * RequestManager from GlideProvider.withActivity.
     */
    public static StrategyBuilder forActivity(Activity activity) {
        if (strategyMode == 1) {
            return new GlideModuleStrategy(activity);
        } else {
            return new GlideModuleStrategy(activity);
        }
    }

    /**
     * Uses the Context constructor, which gets its RequestManager from GlideProvider.withContext.
     */
    public static StrategyBuilder forContext(Context context) {
        if (strategyMode == 1) {
            return new GlideModuleStrategy(context);
        } else {
            return new GlideModuleStrategy(context);
        }
    }
}
