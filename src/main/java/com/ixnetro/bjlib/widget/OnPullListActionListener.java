package com.ixnetro.bjlib.widget;

/**
 * The list callbacks under the name the editor and the drafts tab implement.
 */
public interface OnPullListActionListener<T> extends PullListListener<T> {
}
