// Stand-in for the ad SDK's loader: each load answers an error, or delivers one placeholder ad, on the main looper;
// a video ad comes through both the load and the cached callback.
package cn.sirius.nga.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.config.AdPlacement;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class NGAdBase {

    public interface ExpressAdListener {
        void onExpressAdLoad(List<NGExpressAd> ads);

        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(NGRewardVideoAd ad);

        void onRewardVideoCached(NGRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(NGFullScreenVideoAd ad);

        void onFullScreenVideoCached(NGFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onSplashLoadSuccess(NGSplashAd ad);

        void onSplashLoadFail(NGAdError error);

        void onSplashRenderFail(NGSplashAd ad, NGAdError error);

        void onSplashRenderSuccess(NGSplashAd ad);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;

    NGAdBase(Activity activity) {
        this.activity = activity;
    }

    /** Posts the delivery of an ad, or the error when the SDK is not ready or the code id is empty. */
    private void load(AdPlacement placement, Runnable deliver, Consumer<NGAdError> fail) {
        NGAdError error = !NGAdSdk.isSdkReady() ? new NGAdError(40001, "sdk not ready")
                : TextUtils.isEmpty(placement.codeId) ? new NGAdError(40002, "empty code id") : null;
        handler.post(error == null ? deliver : () -> fail.accept(error));
    }

    public void loadBannerExpressAd(AdPlacement placement, ExpressAdListener listener) {
        load(placement, () -> listener.onExpressAdLoad(Collections.singletonList(new NGExpressAd(activity, placement))),
                error -> listener.onError(error.getCode(), error.getMsg()));
    }

    public void loadRewardVideoAd(AdPlacement placement, RewardVideoAdListener listener) {
        load(placement, () -> {
            NGRewardVideoAd ad = new NGRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }, error -> listener.onError(error.getCode(), error.getMsg()));
    }

    public void loadFullScreenVideoAd(AdPlacement placement, FullScreenVideoAdListener listener) {
        load(placement, () -> {
            NGFullScreenVideoAd ad = new NGFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }, error -> listener.onError(error.getCode(), error.getMsg()));
    }

    public void loadSplashAd(AdPlacement placement, SplashAdListener listener, int timeout) {
        load(placement, () -> {
            NGSplashAd ad = new NGSplashAd(activity, placement);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        }, listener::onSplashLoadFail);
    }
}
