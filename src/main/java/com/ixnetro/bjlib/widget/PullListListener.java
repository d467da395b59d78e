/*
 * Callback contract a pull-to-refresh list uses to ask its owner for a page of data and to report
 * item clicks.
 */
package com.ixnetro.bjlib.widget;

import android.view.View;

public interface PullListListener<T> {

    /**
     * 列表加载回调
     */
    public void load(int refreshType, int pageIndex, String other);

    /**
     * 列表选择回调
     */
    public void onItemSelected(View view, T e, int position);
}
