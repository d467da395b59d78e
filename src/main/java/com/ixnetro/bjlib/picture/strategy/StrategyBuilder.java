package com.ixnetro.bjlib.picture.strategy;

/**
 * 生成器接口，实现它生成自己想要的具体的图片加载策略生成器，加载策略生成器将根据步骤生成相应的加载策略，并返回出来
 */

public interface StrategyBuilder {

    /**
     * 加载图片
     *
     * @param imagePath 图片路径
     * @return Options
     */
    ImageOptions load(String imagePath);

    /**
     * 加载资源
     *
     * @param resourceId 资源Id
     * @return Options
     */
    ImageOptions loadResource(int resourceId);
}
