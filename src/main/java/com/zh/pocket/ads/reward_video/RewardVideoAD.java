/*
 * Loads a rewarded video through a loader created by a provider, shows it as soon as loading
 * finishes, and passes the player's events on to the caller's listener. loadAD builds a token from
 * the app key and passes it to the inherited startLoad. onAdInfo stores the request token from the
 * ad info, creates the loader for its source through loadAd, and starts that loader's load. The
 * wrapping listener reports clicks, exposures and errors, sends a report with the stored token
 * when the video completes, and retries the load once after the first failure. showAD, hasShown
 * and getExpireTimestamp call the loader directly, so they need onAdInfo to have created it first.
 */
package com.zh.pocket.ads.reward_video;

import ad.AdBase;
import ad.AdErrorCode;
import ad.AdRequestUtil;
import ad.ClickReportApi;
import ad.RewardVideoAdLoader;
import ad.RewardVideoAdManager;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

/**
 * 描述：激励视频广告
 */
public class RewardVideoAD extends AdBase implements RewardVideoAdLoader {

    /**
     * Assigned only by loadAd. It stays null until onAdInfo runs with usable info while the
     * activity is still alive.
     */
    public RewardVideoAdLoader delegate;
    public RewardVideoADListener listener;
    public WeakReference<Activity> activityRef;

    /**
     * Built by loadAD and reused by the single retry in onFailed.
     */
    public String loadToken;


    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * 描述：三方载入广告对象
     */
    private void loadAd(int source) {
        // With no live activity nothing is created, and delegate keeps whatever value it had
        // before.
        if (activityRef != null && activityRef.get() != null) {
            delegate = RewardVideoAdManager.getInstance().getProvider().createLoader(source, getAppKey(), activityRef.get(), new RewardVideoADListener() {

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
                public void onADExpose() {
                    if (listener != null) {
                        listener.onADExpose();
                    }
                    reportExposure();
                }

                @Override
                public void onADLoad() {
                    if (listener != null) {
                        listener.onADLoad();
                    }
                    // The ad is shown here automatically once it has loaded, right after the
                    // caller's onADLoad returns.
                    delegate.showAD();
                }

                @Override
                public void onADShow() {
                    if (listener != null) {
                        listener.onADShow();
                    }
                }

                @Override
                public void onFailed(LEError error) {
                    // The inherited retried flag allows one reload with the same token, and only
                    // the second failure reaches the listener. Every failure is still reported.
                    if (!retried) {
                        retried = true;
                        startLoad(loadToken);
                    } else if (listener != null) {
                        listener.onFailed(error);
                    }
                    reportError(error.getCode(), error.getMessage());
                }

                @Override
                public void onPreload() {
                    if (listener != null) {
                        listener.onPreload();
                    }
                }

                @Override
                public void onReward() {
                    if (listener != null) {
                        listener.onReward();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }

                @Override
                public void onSuccess() {
                    // Sets the inherited status to -1 before the listener hears about the success.
                    status = -1;
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onVideoCached() {
                    if (listener != null) {
                        listener.onVideoCached();
                    }
                }

                // Besides passing the event on, completion sends the stored request token to
                // ClickReportApi and enqueues the call with no callback, so its outcome is not
                // handled here.
                @Override
                public void onVideoComplete() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                    //通知后台
                    ApiFactory.create(ClickReportApi.class).report(token).enqueue(null);
                }

            });
        }
    }


    @Override
    public void destroy() {
        // The loader is destroyed first. The activity reference and listener are then dropped, so
        // later events go nowhere.
        if (delegate != null) {
            delegate.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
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
    public long getExpireTimestamp() {
        // Calls the loader directly with no null check, so it needs a loader created by onAdInfo.
        return delegate.getExpireTimestamp();
    }


    @Override
    public boolean hasShown() {
        return delegate.hasShown();
    }

    @Override
    public void loadAD() {
        // The reward token depends only on the app key, while the native token also takes the slot
        // id.
        loadToken = AdRequestUtil.createRewardVideoToken(getAppKey());
        startLoad(loadToken);
    }

    @Override
    public void showAD() {
        delegate.showAD();
    }

    @Override
    public void onAdInfo(ADInfoBean adInfoBean) {
        // Ad info without a request token is logged and dropped, so no loader is created and the
        // listener is never called.
        if (TextUtils.isEmpty(adInfoBean.getRequest_token())) {
            LoggerUtil.e("\u83b7\u53d6\u5230\u7684\u5e7f\u544a\u4fe1\u606f\u5f02\u5e38\uff0c\u8054\u7cfb\u5e73\u53f0\u5ba2\u670d");
            return;
        }
        // Stored before the loader exists, so the completion report sends the token from this ad
        // info.
        token = adInfoBean.getRequest_token();
        loadAd(adInfoBean.getSource());
        // the activity may already be gone, then no loader was created
        if (delegate != null) {
            delegate.loadAD();
        }
    }
}
