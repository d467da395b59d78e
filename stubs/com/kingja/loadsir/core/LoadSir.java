/*
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: the global set of page
 * states (registered once at start) and register(), which wraps a view in a LoadService.
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public final class LoadSir {
    private static LoadSir defaultInstance = new LoadSir();

    final List<Class<? extends Callback>> callbacks = new ArrayList<>();
    Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        return defaultInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps target (a View) in a load layout that shows the default page first. */
    public LoadService<?> register(Object target, Callback.OnReloadListener onReloadListener) {
        // Only a View works here; LoadSir also accepts an Activity and wraps its content view.
        return new LoadService(this, (android.view.View) target, onReloadListener);
    }

    public static final class Builder {
        private final LoadSir loadSir = new LoadSir();

        public Builder addCallback(Callback callback) {
            loadSir.callbacks.add(callback.getClass());
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            loadSir.defaultCallback = callback;
            return this;
        }

        /** Makes this set the one getDefault() answers. */
        public void commit() {
            defaultInstance = loadSir;
        }
    }
}
