/*
 * Caches the child views of one item view by id, so repeated lookups skip findViewById.
 */
package com.ixnetro.bjlib.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * 类功能:视图viewHolder
 */
public class ViewHolder {

    //item容器视图
    private View itemView;

    //视图
    private final SparseArray<View> views;

    public ViewHolder(View itemView){
        this.itemView = itemView;
        this.views = new SparseArray<View>();
    }

    /**
     * 获取item中的子视图
     */
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        // An id not found in the item caches null and is searched again on the next call. The cast
        // is unchecked, so asking for the wrong type fails at the caller.
        if(view == null){
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置可视
     */
    public View setVisibility(int viewId, int visibility){
        View view = getView(viewId);
        view.setVisibility(visibility);
        return view;
    }
}
