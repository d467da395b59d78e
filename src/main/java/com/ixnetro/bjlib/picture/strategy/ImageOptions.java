package com.ixnetro.bjlib.picture.strategy;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.IntRange;

import com.ixnetro.bjlib.picture.listener.LoadListener;

/**
 * 图片加载配置基础类，所有底层图片加载库都应该实现此类，来定制不同的图片加载行为
 */

public interface ImageOptions<Config> {

    /**
     * 设置加载过程中的图片
     *
     * @param resId 本地资源引用Id
     * @return Options
     */
    ImageOptions setPlaceholder(int resId);

    /**
     * 设置错误加载的图片
     *
     * @param resId 本地资源引用Id
     * @return Options
     */
    ImageOptions setError(int resId);

    /**
     * 图片剧中裁剪
     *
     * @return Options
     */
    ImageOptions centerCrop();

    /**
     * 开始加载图片
     *
     * @param view     图片加载要显示的ImageView
     * @param listener 加载监听，可为空
     */
    void loadInto(ImageView view, LoadListener<Drawable> listener);

    /**
     * 是否禁用动画
     *
     * @return Options
     */
    ImageOptions disableAnimation();

    /**
     * 设置缓存方式
     *
     * @param strategy 接收0~3的整数值，每个值对应一种内存缓存与磁盘缓存的组合
     * @return Options
     */
    ImageOptions setDiskCacheStrategy(@IntRange(from = 0, to = 3) int strategy);

    /**
     * 设置Bitmap转换
     *
     * @return Options
     */
    ImageOptions setBitmapTransform();

    /**
     * 设置转换
     *
     * @param transforms Transformation实体
     * @return Options
     */
    ImageOptions setTransforms(final Object... transforms);

    /**
     * 不使用转换
     *
     * @return Options
     */
    ImageOptions dontTransform();

    ImageOptions applyCircle();

    ImageOptions build();


    /**
     * 将图片加载到ImageView中
     *
     * @param view ImageView
     */
    void into(ImageView view);
}
