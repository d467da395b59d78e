/*
 * Gives fragments a lazy start: the view is a fixed layout holding a ViewStub, and
 * onCreateContentView builds the content once that view exists. Hint, resume and pause events go
 * to a LazyFragmentDelegate that is given this fragment as its VisibilityCallback, and
 * dispatchVisibility filters the calls made on that callback. After the filtering,
 * onContentViewReady runs once per created view and onVisibleChanged runs only when the visible
 * flag changes. The presenter from createPresenter is attached in onCreate when it is a
 * NetPresenter, then detached and its tagged OkGo requests cancelled in onDestroy. The NetView
 * callbacks do nothing here, so subclasses override the ones they need.
 */
package com.ixnetro.bjlib.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnetro.bjlib.R;
import com.ixnetro.bjlib.network.NetPresenter;
import com.ixnetro.bjlib.network.NetView;
import com.lzy.okgo.OkGo;

import app.fragment.LazyFragmentDelegate;

/**
 * Base of the lazy fragments: the subclass builds its content from the ViewStub once the
 * fragment's view exists, and gets onContentViewReady the first time the fragment becomes visible,
 * then onVisibleChanged on each change of visibility.
 */
public abstract class AbstractLazyFragment<T> extends Fragment implements NetView, LazyFragmentDelegate.VisibilityCallback {
    protected View mView;
    protected ViewStub mViewStub;
    protected Activity hostActivity;
    protected T mPresenter;

    /**
     * Gets this fragment both as the fragment and as its VisibilityCallback; it also holds the
     * visible flag that dispatchVisibility compares against.
     */
    private final LazyFragmentDelegate delegate = new LazyFragmentDelegate(this, this);
    private View contentView;
    private boolean prepared;
    /**
     * True until the first visible dispatch after each view creation; onDestroyView sets it back
     * so a rebuilt view gets onContentViewReady again.
     */
    private boolean firstVisible = true;
    private boolean parentHidden;
    /**
     * Holds a hint given before the view exists; each onResume clears it.
     */
    private boolean userVisibleLocked;

    protected abstract T createPresenter();

    protected abstract View onCreateContentView();

    protected void onContentViewReady(View view) {
    }

    protected void onVisibleChanged(boolean visible, boolean first) {
    }

    public T getPresenter() {
        return mPresenter;
    }

    public boolean isPrepared() {
        return prepared;
    }

    protected void prepareView() {
        prepared = true;
    }

    public void clearViewCache() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        hostActivity = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any view is made, and only a NetPresenter gets this fragment
        // attached as its view.
        mPresenter = createPresenter();
        if (mPresenter instanceof NetPresenter) {
            ((NetPresenter<Object>) mPresenter).attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view creation inflates the same lazy layout, and mViewStub points at its vs_content
        // stub for onCreateContentView to use.
        mView = inflater.inflate(R.layout.fragment_lazy_content, container, false);
        mViewStub = mView.findViewById(R.id.vs_content);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Content is built before prepared is set, so a dispatch the delegate makes from here
        // finds both the content view and prepared true; a show dispatched before this point is
        // dropped.
        contentView = onCreateContentView();
        prepared = true;
        delegate.dispatchParentVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mView == null) {
            // Told before the view exists: onResume reports it.
            userVisibleLocked = isVisibleToUser;
            return;
        }
        delegate.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibleLocked = false;
        delegate.onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these makes the next view creation behave as new: prepared false drops shows
        // until onViewCreated, firstVisible true makes onContentViewReady run again, and a false
        // visible flag lets the first show pass the equality check.
        prepared = false;
        firstVisible = true;
        delegate.setVisibleFlag(false);
        mView = null;
        contentView = null;
    }

    @Override
    public void onDestroy() {
        // Detaching first means callbacks that still arrive find no view; cancelTag then stops the
        // requests sent with the presenter as their tag.
        if (mPresenter instanceof NetPresenter) {
            ((NetPresenter<?>) mPresenter).detachView();
            OkGo.getInstance().cancelTag(mPresenter);
        }
        super.onDestroy();
    }

    @Override
    public boolean isHiddenByParent() {
        return parentHidden;
    }

    @Override
    public void setParentHidden(boolean bool) {
        parentHidden = bool;
    }

    @Override
    public void setUserVisibleLocked(boolean visible) {
        userVisibleLocked = visible;
    }

    @Override
    public void dispatchVisibility(boolean visible, boolean isResume) {
        // A show is ignored while the parent is hidden or before onViewCreated, while a hide
        // always passes this check, and repeating the current state does nothing. For example,
        // after a view is created: show gives onContentViewReady(contentView) then
        // onVisibleChanged(true, true); hide gives onVisibleChanged(false, false); show again
        // gives onVisibleChanged(true, false).
        if (visible && (parentHidden || !prepared)) return;
        if (visible == delegate.getVisibleFlag()) return;
        delegate.setVisibleFlag(visible);
        boolean first = visible && firstVisible;
        if (first) {
            firstVisible = false;
            onContentViewReady(contentView);
        }
        onVisibleChanged(visible, first);
    }

    public void showToast(String msg) {
        // Uses the Activity kept in onAttach, so the fragment must have been attached.
        Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onTipError(int code, String message, int extra) {
    }
}
