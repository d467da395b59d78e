/*
 * Stand-in for Material's AppBarLayout (com.google.android.material.appbar), which the app does
 * not use: SmartRefreshLayout links against it (to follow an app bar inside a CoordinatorLayout),
 * so its classes load only if it exists. The members it links.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Listeners are kept but never called, unlike Material's.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }
}
