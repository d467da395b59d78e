package com.ixnetro.bjlib.network;

/**
 * What a screen shows of a request: the loading text, the answer and the errors.
 */
public interface NetView {
    void showLoading(String message);

    void hideLoading();

    void onSuccess(Object response);

    /**
     * JsonCallback passes its own tag as code, not the server's code.
     */
    void onError(int code, String message);

    void onTipError(int code, String message, int extra);
}
