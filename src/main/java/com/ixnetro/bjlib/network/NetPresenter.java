package com.ixnetro.bjlib.network;

/**
 * Base of the presenters: holds the view while it is attached. The presenter itself is the tag of
 * its requests, so that they can be cancelled with it.
 */
public class NetPresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // getView returns null from here on, so callers must check it.
        view = null;
    }

    public V getView() {
        return view;
    }
}
