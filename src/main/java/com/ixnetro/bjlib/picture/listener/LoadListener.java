package com.ixnetro.bjlib.picture.listener;

/**
 * 图片加载监听
 */

public interface LoadListener<T> {

    /**
     * 返回结果
     *
     * @param object 结果
     * @return true表示已处理，不再把结果交给目标显示
     */
    boolean onResult(T object);


    /**
     * 加载失败
     *
     * @param message 失败信息
     */
    void onFailure(String message);
}
