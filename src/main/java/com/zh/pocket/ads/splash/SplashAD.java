/*
 * Shows a splash ad in the container passed to show, fetching ad info through the inherited
 * startLoad and rendering it with a loader created by a provider. show needs a non-null container
 * and builds a token from the app key. If the token comes back empty, show first calls loadConfig
 * and tries again once the config succeeds, otherwise it reports a failure to the listener.
 * onAdInfo creates the loader for the reported source with a wrapping listener and shows it in the
 * stored container. The wrapper passes events on, reports clicks, exposures and errors, and
 * retries once with the same token after the first failure.
 */
package com.zh.pocket.ads.splash;

import ad.AdBase;
import ad.AdErrorCode;
import ad.AdRequestCallback;
import ad.AdRequestUtil;
import ad.SplashAdLoader;
import ad.SplashAdManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * 描述：开屏广告
 */
public class SplashAD extends AdBase implements SplashAdLoader {

    /**
     * Held directly rather than through a WeakReference. Once destroy sets it to null, onAdInfo
     * stops early.
     */
    public Activity activity;
    /**
     * Set by show and read by onAdInfo, so show must run before the ad info arrives.
     */
    public ViewGroup container;
    public SplashAdLoader delegate;
    public String requestToken;
    public SplashADListener listener;

    /**
     * Without a listener, events are still reported but are not passed on to anyone.
     */
    public SplashAD(Activity activity) {
        this(activity, null);
    }

    /**
     * 描述：开屏广告
     */
    public SplashAD(Activity activity, SplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 描述：获取到服务器数据后请求三方sdk渲染并展示广告
     */
    @Override
    public void onAdInfo(ADInfoBean adInfoBean) {
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("\u83b7\u53d6\u5230\u7684\u5e7f\u544a\u4fe1\u606f\u5f02\u5e38\uff0c\u8054\u7cfb\u5e73\u53f0\u5ba2\u670d");
            return;
        }
        // Stops here if destroy() ran while the ad info request was in flight.
        if (activity == null) return;
        token = adInfoBean.getRequest_token();
        delegate = SplashAdManager.getInstance().getProvider().createLoader(adInfoBean.getSource(), getAppKey(), activity, new SplashADListener() {
            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
                reportClick();
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onADExposure() {
                // Sets the inherited status to -1 on exposure, before the listener is told.
                status = -1;
                if (listener != null) {
                    listener.onADExposure();
                }
                reportExposure();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onFailed(LEError error) {
                // The inherited retried flag allows one reload with the token stored by show. Only
                // the second failure reaches the listener, and every failure is still reported.
                if (!retried) {
                    retried = true;
                    startLoad(requestToken);
                } else if (listener != null) {
                    listener.onFailed(error);
                }
                reportError(error.getCode(),error.getMessage());
            }
        });
        // Passes the loader the container stored by the last call to show.
        delegate.show(container);
    }

    @Override
    public void destroy() {
        // The activity and listener are cleared before the loader is destroyed, so callbacks fired
        // during its destroy are not passed on.
        activity = null;
        listener = null;
        if (delegate != null) {
            delegate.destroy();
            // With the loader set to null, a second destroy call does not destroy it again.
            delegate = null;
        }
    }

    /**
     * 描述：通知监听器广告请求失败
     */

    @Override
    public void onRequestFailed() {
        if (listener != null) {
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toError());
        }
    }

    @Override
    public void show(ViewGroup container) {
        // A null container is logged and nothing loads, and the listener receives no callback.
        if (container == null) {
            LoggerUtil.e("ViewGroup\u5bb9\u5668\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        this.container = container;
        requestToken = AdRequestUtil.createSplashToken(getAppKey());
        // An empty token leads to a config request first. If the config fails, the listener gets
        // REQUEST_AD_CONFIG_ERR; if it succeeds, the token is built again.
        if (!TextUtils.isEmpty(requestToken)) {
            startLoad(requestToken);
        } else {
            loadConfig(new AdRequestCallback() {

                @Override
                public void onConfigError() {
                    if (listener != null) {
                        listener.onFailed(AdErrorCode.REQUEST_AD_CONFIG_ERR.toError());
                    }
                }

                @Override
                public void onSuccess() {
                    // This is the second attempt after a successful config. If the token is still
                    // empty, the listener gets AD_ID_NULL and no load is started.
                    requestToken = AdRequestUtil.createSplashToken(getAppKey());
                    if (!TextUtils.isEmpty(requestToken)) {
                        startLoad(requestToken);
                    } else if (listener != null) {
                        listener.onFailed(AdErrorCode.AD_ID_NULL.toError());
                    }
                }
            });
        }
    }
}
