/*
 * Loads one native ad into a caller-supplied container through a loader created by a provider, and
 * passes the loader's events on to the caller's listener. loadAD builds a request token from the
 * slot id and app key and hands it to the inherited startLoad. When onAdInfo receives ad info with
 * a non-empty request token, it creates a loader for the reported source and starts that loader's
 * load. The wrapping listener reports clicks, exposures and errors, and restarts the load once
 * after the first failure.
 */
package com.zh.pocket.ads.nativ;

import ad.AdBase;
import ad.AdErrorCode;
import ad.AdLoader;
import ad.AdRequestUtil;
import ad.NativeAdManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * 描述：信息流广告
 */
public class NativeAD extends AdBase implements AdLoader {

    /**
     * Created in onAdInfo for the source named by the ad info. It is null until then, and destroy
     * passes its destroy call on to it.
     */
    public AdLoader adDelegate;

    /**
     * Held weakly so the activity can be collected. After destroy clears it and sets it to null,
     * onAdInfo creates no loader.
     */
    public WeakReference<Activity> activityRef;
    public final ViewGroup container;
    public NativeADListener listener;
    public final int slotId;
    /**
     * Kept so a failed load can be retried with the same token instead of a freshly built one.
     */
    public String requestToken;


    /**
     * 描述：信息流广告
     */
    public NativeAD(Activity activity, ViewGroup container, int slotId, NativeADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.container = container;
        this.slotId = slotId;
        this.listener = listener;
    }

    @Override
    public void onAdInfo(ADInfoBean adInfoBean) {
        // Ad info without a request token is logged and dropped, so no loader is created and the
        // listener is never called.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("\u83b7\u53d6\u5230\u7684\u5e7f\u544a\u4fe1\u606f\u5f02\u5e38\uff0c\u8054\u7cfb\u5e73\u53f0\u5ba2\u670d");
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            token = adInfoBean.getRequest_token();
            adDelegate = NativeAdManager.getInstance().getProvider().createLoader(adInfoBean.getSource(), getAppKey(), activityRef.get(), container, slotId, new NativeADListener() {

                @Override
                public void onADClicked() {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                    reportClick();
                }

                @Override
                public void onADClosed() {
                    if (listener != null) {
                        listener.onADClosed();
                    }
                }

                @Override
                public void onADExposure() {
                    if (listener != null) {
                        listener.onADExposure();
                    }
                    reportExposure();
                }

                @Override
                public void onFailed(LEError error) {
                    // The inherited retried flag allows one reload, and only a second failure
                    // reaches the listener. Every failure, including the first, is still reported.
                    if (!retried) {
                        retried = true;
                        startLoad(requestToken);
                    } else if (listener != null) {
                        listener.onFailed(error);
                    }
                    reportError(error.getCode(),error.getMessage());
                }

            });
            adDelegate.loadAD();
        }
    }

    @Override
    public void destroy() {
        if (adDelegate != null) {
            adDelegate.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        // With the listener cleared, later events from a loader that is still running, and
        // onRequestFailed, are no longer forwarded.
        listener = null;
    }

    /**
     * 描述：通知监听器广告请求失败
     */

    @Override
    public void onRequestFailed() {
        if (listener != null){listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toError());}
    }

    @Override
    public void loadAD() {
        // A new token is built on each loadAD call and stored, and the retry in onFailed reuses
        // it.
        requestToken = AdRequestUtil.createNativeToken(slotId, getAppKey());
        startLoad(requestToken);
    }
}
