/*
 * Wraps a platform fullscreen video ad. loadAD builds a request token from the position id and
 * starts the request. onAdInfoReceived keeps the returned request token, creates a platform
 * delegate for the info's source and tells it to load. The bridging listener calls showAD as soon
 * as the delegate reports onPreload, so a loaded video is shown without the caller calling showAD.
 * Other platform events go on to the caller's listener, and clicks, exposures, completion and
 * failures are also reported, with one retry on the first failure.
 */
package com.zh.pocket.ads.fullscreen_video;

import ad.AdBase;
import ad.AdErrorCode;
import ad.AdRequestUtil;
import ad.ClickReportApi;
import ad.FullscreenAd;
import ad.FullscreenAdFactory;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.http.bean.response.ADInfoBean;

import java.lang.ref.WeakReference;

public class FullscreenVideoAD extends AdBase implements FullscreenAd {
    public FullscreenAd delegate;
    /**
     * Holds the fullscreen request token built in loadAD; the retry in onError sends it again.
     */
    public String placementId;
    public WeakReference<Activity> activityRef;
    public FullscreenVideoADListener listener;

    public FullscreenVideoAD(Activity activity, FullscreenVideoADListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    private void loadAd(int platform) {
        // If the activity is gone or destroy() has run, no new delegate is created and the
        // existing delegate field is left unchanged.
        if(activityRef==null||activityRef.get()==null)return;
        // Bridges platform events to the caller; each relay checks the caller's listener first
        // because destroy sets it to null.
        delegate = FullscreenAdFactory.getInstance().getLoader().create(platform, getAdPositionId(), activityRef.get(), new FullscreenVideoADListener() {
            @Override
            public void onPreload() {
                if (listener != null) {
                    listener.onPreload();
                }
                // This is an automatic show. It runs right after the caller's onPreload, with the
                // activity as it is at that moment; after destroy() nothing is shown.
                if (activityRef != null) {
                    delegate.showAD(activityRef.get());
                }
            }

            @Override
            public void onSuccess() {
                loadStatus = -1;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onADShow();
                }
            }

            @Override
            public void onError(LEError error) {
                // Only an error with code 6000 and exactly this message is dropped entirely: no
                // retry, no caller callback and no failure report. Code 6000 with any other
                // message takes the normal path.
                if ((error.getCode() == 6000 && TextUtils.equals("未知错误，详细码：3000", error.getMessage()))){
                    //只出现“未知错误，详细码：3000”错误时不反馈
                }else{
                    //首次失败时重新请求一次
                    if (!retried) {
                        retried = true;
                        // retried is set before the reload, so a second failure falls to the else
                        // branch and reaches the caller instead of retrying again.
                        loadAdWithToken(placementId);
                    } else {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                    // Reported on both attempts, so a retry that also fails yields two reports.
                    reportFailure(error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onADLoad() {
                if (listener != null) {
                    listener.onADLoad();
                }
            }

            @Override
            public void onVideoCached() {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            // Completion is reported with adToken, the request token stored by onAdInfoReceived.
            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
                //视频播完，通知后台上报数据
                ApiFactory.create(ClickReportApi.class).reportVideoComplete(adToken).enqueue(null);
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
                notifyClick();
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
                notifyExposure();
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
    }

    public void prepare() {}

    @Override
    public void loadAD() {
        placementId = AdRequestUtil.getFullscreenVideoRequestToken(getAdPositionId());
        loadAdWithToken(placementId);
    }

    @Override
    public void onAdInfoReceived(ADInfoBean adInfo) {
        if (TextUtils.isEmpty(adInfo.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            return;
        }
        // The delegate is created before adToken is set, but both happen before delegate.loadAD,
        // so events from that load already see the new token.
        loadAd(adInfo.getSource());
        adToken = adInfo.getRequest_token();
        // the activity may already be gone, then no delegate was created
        if (delegate != null) {
            delegate.loadAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        // Needs a delegate, which only exists after onAdInfoReceived has created one.
        delegate.showAD(activity);
    }

    public boolean hasShown() {
        return false;
    }

    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void onRequestAdFailed() {
        if (listener != null) {
            listener.onError(AdErrorCode.REQUEST_AD_FAIL.toError());
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        listener = null;
    }

}
