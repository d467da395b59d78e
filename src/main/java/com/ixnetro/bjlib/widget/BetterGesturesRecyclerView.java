/*
 * A plain RecyclerView with only the one-argument constructor, so it is created in code.
 */
package com.ixnetro.bjlib.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list inside RefreshRecyclerView.
 */
public class BetterGesturesRecyclerView extends RecyclerView {
    public BetterGesturesRecyclerView(Context context) {
        super(context);
    }
}
