/*
 * Wraps a platform interstitial ad in a flow driven by show(). The first show() builds a request
 * token and starts the request. When ad info arrives, onAdInfoReceived stores its token, creates a
 * platform delegate for the info's source and loads it. The bridging listener shows the ad as soon
 * as the platform reports onADReceive, and later show() calls reuse that delegate. Events go on to
 * the caller's optional listener along with exposure, click and failure reports, with one retry on
 * the first failure.
 */
package com.zh.pocket.ads.interstitial;

import ad.AdBase;
import ad.AdErrorCode;
import ad.AdRequestUtil;
import ad.InterstitialAdDelegate;
import ad.InterstitialAdFactory;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

public class InterstitialAD extends AdBase {
    public InterstitialAdDelegate delegate;
    public InterstitialADListener listener;
    //标记是否已创建广告，调用show接口时据此直接显示或者重新请求
    public boolean loaded = false;
    /**
     * Strong reference, passed to each delegate that loadAd creates.
     */
    public Activity activity;
    public String requestToken;

    public InterstitialAD(Activity activity) {
        this(activity, null);
    }

    public InterstitialAD(Activity activity, InterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void loadAd(int platform) {
        // Set before the delegate exists, which is why show() also checks the delegate for null.
        loaded = true;
        delegate = InterstitialAdFactory.getInstance().getLoader().create(platform, getAdPositionId(), activity, new InterstitialADListener() {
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
                // Runs on both attempts; the retry reuses the requestToken that show() set.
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
            public void onADReceive() {
                if (listener != null) {
                    listener.onADReceive();
                }
                // Shows the ad right after the caller's onADReceive, so a single show() call both
                // requests and displays it.
                delegate.show();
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
    }

    @Override
    public void onAdInfoReceived(ADInfoBean adInfo) {
        if (TextUtils.isEmpty(adInfo.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            return;
        }
        adToken = adInfo.getRequest_token();
        loadAd(adInfo.getSource());
        delegate.loadAD();
    }


    public void show() {
        // Example: the first call finds loaded false, so it builds and requests a token. Once
        // onAdInfoReceived has run, a second call shows the same delegate without a new request.
        if (loaded && delegate != null) {
            delegate.show();
        } else {
            requestToken = AdRequestUtil.getInterstitialRequestToken(getAdPositionId());
            loadAdWithToken(requestToken);
        }
    }

    /**
     * 将平台插屏广告关闭
     */
    public void close() {
        if (delegate != null) {
            delegate.close();
        }
    }

    @Override
    public void onRequestAdFailed() {
        if(listener!=null){
            listener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toError());
        }
    }

    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        listener = null;

    }
}
