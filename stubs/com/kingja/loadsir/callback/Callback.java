/*
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: one page state
 * (loading, empty, error ...) that a LoadService shows over its target view.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    /** The layout of this page. */
    protected abstract int onCreateView();

    /** Whether the target view stays visible under this page. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** Whether a tap on this page fires the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        // Here true lets the reload listener fire; in LoadSir, true means the page took the tap
        // and the listener is skipped.
        return true;
    }

    /** This page's view, inflated once into parent's context. */
    public View getRootView(final ViewGroup parent, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && onReloadEvent(v.getContext(), v)) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }
}
