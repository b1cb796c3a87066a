/*
 * Loads and shows a rewarded video for one placement and tells script whether the reward was
 * earned. showRewardVideoAd shows the held ad, or, when none is held, starts a load whose listener
 * stores the delivered ad and calls showRewardVideoAd again. During playback onRewardArrived
 * records the reward flag, and onAdClose reports it to script as onRewardAdCallback on the GL
 * thread. The held ad is cleared right after each show, so every request after a show loads a new
 * ad.
 */
package org.cocos2dx.javascript.config;

import android.app.Activity;
import android.os.Bundle;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGRewardVideoAd;
import cn.sirius.nga.config.AdPlacement;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NGRewardedVideoAd {

    /**
     * Ad ready to show, or null when none is held. Load callbacks set it and each show clears it.
     */
    NGRewardVideoAd mNgRewardVideoAd;

    Activity activity;
    AdPlacement adPlacement;
    NGAdBase adBaseLoader;
    /**
     * Reward result of the current show. It is reset to false at each show, so a close with no
     * onRewardArrived reports "false".
     */
    public boolean mIsRewardValid;

    public NGRewardedVideoAd(Activity activity, String posId) {
        this.activity = activity;

        // The loader and placement are built once and reused for every load of this placement.
        adBaseLoader = NGAdSdk.getAdManager().createAdNative(activity);
        adPlacement = new AdPlacement.Builder()
                .setCodeId(posId)
                .setOrientation(1)
                .build();
    }

    public void showRewardVideoAd() {
        mIsRewardValid = false;
        // No ad is held yet, so load one and show it when it arrives. If the load fails, script
        // gets onRewardAdCallback "false".
        if (mNgRewardVideoAd == null) {
            loadRewardVideoAd(true);
            return;
        }

        mNgRewardVideoAd.setRewardAdInteractionListener(new NGRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read when the ad closes, so a reward that arrived during playback is the
                        // value reported.
                        String isValid = mIsRewardValid ?  "true" : "false";
                        String script = "Ad.onNative(\"onRewardAdCallback\", \""+ isValid +"\")";
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                mIsRewardValid = isRewardValid;
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        mNgRewardVideoAd.showRewardVideoAd(activity);
        // Cleared so the same ad is never shown twice; the next call takes the load path.
        mNgRewardVideoAd = null;
    }

    /**
     * With showOnLoad true, the callback that stores an ad also shows it by re-entering
     * showRewardVideoAd, which now finds the field set.
     */
    private void loadRewardVideoAd(final boolean showOnLoad) {
        adBaseLoader.loadRewardVideoAd(adPlacement, new NGAdBase.RewardVideoAdListener() {
            /**
             * The ad of this load, once a callback has delivered it.
             */
            NGRewardVideoAd delivered;

            @Override
            public void onError(int code, String msg) {
                // A failed load reports "false", the same value as a close without reward, and the
                // field stays null.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String script = "Ad.onNative(\"onRewardAdCallback\", \"false\")";
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(NGRewardVideoAd ad) {
                // Either the load or the cached callback can deliver the ad, or both deliver the
                // same one. The first stores it and shows it when a show was requested.
                if (ad == delivered) {
                    return;
                }
                delivered = ad;
                mNgRewardVideoAd = ad;
                if (showOnLoad) {
                    showRewardVideoAd();
                }
            }

            @Override
            public void onRewardVideoCached(NGRewardVideoAd ad) {
                // Example: onRewardVideoAdLoad delivers ad A and shows it, then
                // onRewardVideoCached delivers the same A and returns here, so A is shown once. A
                // different ad B from the second callback would be stored and shown as well.
                if (ad == delivered) {
                    return;
                }
                delivered = ad;
                mNgRewardVideoAd = ad;
                if (showOnLoad) {
                    showRewardVideoAd();
                }
            }
        });
    }
}
