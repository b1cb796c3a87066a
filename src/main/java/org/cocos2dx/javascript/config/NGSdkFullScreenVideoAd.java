/*
 * Loads and shows a full-screen video for one placement. showFullScreenVideoAd shows the held ad
 * and clears the field, or starts a load whose callbacks store the first delivered ad and call it
 * again. Its interaction and error callbacks only log, so script receives no result from this
 * class.
 */
package org.cocos2dx.javascript.config;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGFullScreenVideoAd;
import cn.sirius.nga.config.AdPlacement;

public class NGSdkFullScreenVideoAd {

    /**
     * Ad ready to show, or null when none is held; cleared after each show.
     */
    NGFullScreenVideoAd mNgFullScreenVideoAd;

    Activity activity;
    NGAdBase adBaseLoader;
    AdPlacement adPlacement;
    private static String TAG = "NGSdkFullScreenVideoAd";

    public NGSdkFullScreenVideoAd(Activity activity, String posId) {
        this.activity = activity;
        // Loader and placement are built once and reused for every load.
        adBaseLoader = NGAdSdk.getAdManager().createAdNative(activity);
        adPlacement = new AdPlacement.Builder()
                .setCodeId(posId)
                .setOrientation(1)
                .build();
    }

    public void showFullScreenVideoAd() {
        // With nothing held, a load starts with showOnLoad true; its callback stores the ad and
        // re-enters this method, which then takes the show path.
        if (mNgFullScreenVideoAd == null) {
            loadFullScreenVideoAd(true);
            return;
        }
        mNgFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new NGFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");

            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");

            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        });

        mNgFullScreenVideoAd.showFullScreenVideoAd(activity);
        // Cleared so each loaded ad is shown once; the next call loads a new one.
        mNgFullScreenVideoAd = null;
    }

    /**
     * Called with false, the ad is only stored, and a later showFullScreenVideoAd shows it without
     * waiting for a load.
     */
    public void loadFullScreenVideoAd(final boolean showOnLoad) {
        adBaseLoader.loadFullScreenVideoAd(adPlacement, new NGAdBase.FullScreenVideoAdListener() {
            /**
             * The ad of this load, once a callback has delivered it.
             */
            NGFullScreenVideoAd delivered;

            @Override
            public void onError(int code, String message) {
                // A failed load only logs; the field stays null and no retry is made.
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);

            }

            @Override
            public void onFullScreenVideoAdLoad(NGFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Either callback may deliver the ad, or both deliver the same one. The first
                // stores it and shows it when a show was requested.
                if (ad == delivered) {
                    return;
                }
                delivered = ad;
                mNgFullScreenVideoAd = ad;
                if (showOnLoad) {
                    showFullScreenVideoAd();
                }
            }

            @Override
            public void onFullScreenVideoCached(NGFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");

                // Example: both callbacks deliver ad A; the first stores and shows it, the second
                // returns here. A different ad would be stored and, with showOnLoad true, shown
                // too.
                if (ad == delivered) {
                    return;
                }
                delivered = ad;
                mNgFullScreenVideoAd = ad;
                if (showOnLoad) {
                    showFullScreenVideoAd();
                }
            }
        });
    }
}
