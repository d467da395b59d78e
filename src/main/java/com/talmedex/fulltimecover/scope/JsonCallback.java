/*
 * Links OkGo's callback steps to the presenter's current view: onStart and onFinish show and hide
 * loading, onSuccess splits on the answer's code, and onError goes through onRequestError. view()
 * is looked up again at each step, so if the presenter is detached during a request, every later
 * step skips the view. The int tag goes to onError so one view can tell its requests apart.
 */
package com.talmedex.fulltimecover.scope;

import com.ixnetro.bjlib.network.NetPresenter;
import com.ixnetro.bjlib.network.NetView;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.talmedex.fulltimecover.data.BaseResponseBean;

/**
 * Callback of the app's requests: the answer is parsed to T (a {@link BaseResponseBean}); code 200
 * goes to {@link #onSuccess(Object)} and from there to {@link #onDataSuccess(Object)}, any other
 * code and any failed request to the view's onError(tag, message). A loading text is shown through
 * the view while the request runs.
 */
public abstract class JsonCallback<T> extends com.ixnetro.bjlib.network.callback.JsonCallback<T> {
    private final int tag;
    private final NetPresenter<?> presenter;
    private final String loadingText;

    public JsonCallback(NetPresenter<?> presenter) {
        this(0, presenter, null);
    }

    public JsonCallback(NetPresenter<?> presenter, String loadingText) {
        this(0, presenter, loadingText);
    }

    public JsonCallback(int tag, NetPresenter<?> presenter) {
        this(tag, presenter, null);
    }

    private JsonCallback(int tag, NetPresenter<?> presenter, String loadingText) {
        this.tag = tag;
        this.presenter = presenter;
        this.loadingText = loadingText;
    }

    private NetView view() {
        // Null when the presenter has no view or its view is not a NetView.
        Object view = presenter.getView();
        return view instanceof NetView ? (NetView) view : null;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Only the constructor taking a loading text sets it; the others leave it null, so no
        // loading shows.
        if (loadingText != null && view() != null) view().showLoading(loadingText);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T body = response.body();
        // An answer that is not a BaseResponseBean, or that has any code other than 200, is an
        // error, and its message, or "" when there is none, goes to the view.
        if (body instanceof BaseResponseBean && ((BaseResponseBean<?>) body).getCode() == 200) {
            onSuccess(body);
        } else if (view() != null) {
            String message = body instanceof BaseResponseBean ? ((BaseResponseBean<?>) body).getMessage() : null;
            view().onError(tag, message == null ? "" : message);
        }
    }

    public void onSuccess(T bean) {
        onDataSuccess(bean);
    }

    public void onDataSuccess(T bean) {
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        onRequestError(tag, response);
    }

    public void onRequestError(int tag, Response<T> response) {
        if (view() == null) return;
        Throwable e = response.getException();
        // The exception's message, or a fixed text when there is no exception or no message.
        view().onError(tag, e == null || e.getMessage() == null ? "网络错误" : e.getMessage());
    }

    @Override
    public void onFinish() {
        // Matches onStart, so loading is hidden only for requests that showed it.
        if (loadingText != null && view() != null) view().hideLoading();
    }
}
