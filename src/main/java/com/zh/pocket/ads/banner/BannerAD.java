/*
 * Wraps a platform banner behind the same BannerAdDelegate interface. loadAD stores the container,
 * builds a banner request token from the position id and starts the request through the inherited
 * loadAdWithToken. When ad info arrives, onAdInfoReceived keeps its request token, gets a platform
 * delegate for the info's source from the loader factory, and loads it into the stored container,
 * so loadAD has to come first. Delegate callbacks go on to the caller's listener and also feed
 * exposure, click and failure reports, and the first failure triggers one retry.
 */
package com.zh.pocket.ads.banner;

import ad.AdBase;
import ad.AdErrorCode;
import ad.AdLoaderFactory;
import ad.AdRequestUtil;
import ad.BannerAdDelegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

public class BannerAD extends AdBase implements BannerAdDelegate {
    public BannerADListener listener;
    public ViewGroup container;
    public BannerAdDelegate delegate;
    public String requestToken;
    /**
     * Weak so that a pending request does not keep the activity alive; destroy clears it and sets
     * it to null.
     */
    public WeakReference<Activity> activityRef;

    public BannerAD(Activity activity, BannerADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void loadAD(ViewGroup container) {
        if(container==null){
            LoggerUtil.e("container容器不能为空");
            return;
        }
        this.container = container;
        // Kept in a field because the retry in onFailed sends this same token again instead of
        // building a new one.
        requestToken = AdRequestUtil.getBannerRequestToken(getAdPositionId());
        loadAdWithToken(requestToken);
    }

    @Override
    public void onAdInfoReceived(ADInfoBean adInfo) {
        if (TextUtils.isEmpty(adInfo.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            return;
        }
        // Stops here after destroy (activityRef is null) or once the activity has been collected,
        // so no delegate is created.
        if (activityRef == null || activityRef.get() == null) return;
        adToken = adInfo.getRequest_token();
        delegate = AdLoaderFactory.getInstance().getLoader().create(adInfo.getSource(), getAdPositionId(), activityRef.get(), new BannerADListener() {
            @Override
            public void onFailed(LEError error) {
                //首次失败时重新请求一次
                if (!retried) {
                    retried = true;
                    loadAdWithToken(requestToken);
                } else {
                    if (listener != null) {
                        listener.onFailed(error);
                    }
                }
                // Runs on both attempts, so two failures in a row give two reports but only one
                // onFailed to the caller.
                reportFailure(error.getCode(), error.getMessage());
            }

            @Override
            public void onSuccess() {
                loadStatus = -1;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
                notifyExposure();
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
                notifyClick();
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

        });
        delegate.loadAD(container);
    }

    @Override
    public void destroy() {
        listener = null;
        adToken = null;
        if (delegate != null) {
            delegate.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    @Override
    public void onRequestAdFailed() {
        if (listener != null) {
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toError());
        }
    }
}
