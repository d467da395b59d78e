package com.ixnetro.bjlib.network;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.OkGo;

/**
 * Base of the screens that talk to the server: creates the presenter, attaches this screen as its
 * view and cancels the presenter's requests when the screen goes.
 */
public abstract class AbstractNetWorkActivity<T> extends AppCompatActivity implements NetView {
    protected T mPresenter;

    protected abstract T createPresenter();

    public T getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists and holds the view before super.onCreate runs, so anything started
        // there, such as restored fragments, can use it.
        mPresenter = createPresenter();
        if (mPresenter instanceof NetPresenter) {
            ((NetPresenter<Object>) mPresenter).attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter instanceof NetPresenter) {
            ((NetPresenter<?>) mPresenter).detachView();
            // Cancelling by the presenter tag ends every request this screen started through
            // ApiClient.
            OkGo.getInstance().cancelTag(mPresenter);
        }
        super.onDestroy();
    }

    public void showLoading(boolean show) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onTipError(int code, String message, int extra) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
