/*
 * Stand-in for LoadSir (com.kingja.loadsir): the page states of one registered view. The view is
 * moved into a FrameLayout (the load layout) that takes its place in its parent; showCallback
 * puts one state's page over it.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final LoadSir loadSir;
    private final View target;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> pages = new HashMap<>();
    private Class<? extends Callback> currentCallback;

    LoadService(LoadSir loadSir, View target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.target = target;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, target.getLayoutParams());
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showCallback(loadSir.defaultCallback != null ? loadSir.defaultCallback : SuccessCallback.class);
    }

    /** Shows the page of the given state (SuccessCallback: the target view alone). */
    public void showCallback(Class<? extends Callback> callback) {
        // This runs on the calling thread, while LoadSir posts calls made from other threads to
        // the main thread.
        if (callback != SuccessCallback.class && !loadSir.callbacks.contains(callback)) {
            throw new IllegalArgumentException(callback.getName() + " was not added to LoadSir");
        }
        for (Callback page : pages.values()) {
            loadLayout.removeView(page.getRootView(loadLayout, onReloadListener));
        }
        if (callback == SuccessCallback.class) {
            target.setVisibility(View.VISIBLE);
        } else {
            Callback page = pages.get(callback);
            if (page == null) {
                try {
                    // Each page is built here with the class's no-argument constructor, while
                    // LoadSir copies the instance added to it, so fields set on that instance are
                    // not carried over.
                    page = callback.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                pages.put(callback, page);
            }
            target.setVisibility(page.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
            loadLayout.addView(page.getRootView(loadLayout, onReloadListener));
        }
        currentCallback = callback;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }
}
