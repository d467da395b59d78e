/*
 * Pairs a Glide RequestOptions with a DrawableTransitionOptions, both created empty in the
 * constructor. The getters return the stored instances each time. GlideModuleStrategy calls option
 * methods on them and hands both to every request it builds.
 */
package com.ixnetro.bjlib.picture.config;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class RequestConfig {

    private RequestOptions requestOptions;

    private DrawableTransitionOptions transitionOptions;

    public RequestConfig() {
        requestOptions = new RequestOptions();
        transitionOptions = new DrawableTransitionOptions();
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public DrawableTransitionOptions getTransitionOptions() {
        return transitionOptions;
    }
}
