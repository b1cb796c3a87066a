/*
 * Loads an express banner for one placement and places its view at a fixed position on the
 * activity's root view. showBannerAd works with the held banner, or, when none is held, starts a
 * load whose callback replaces the held banner with the first returned ad and calls showBannerAd
 * again. Choosing a dislike option and destroyBannerAd both destroy the held ad and clear the
 * field, so the next show loads afresh. NGSdkComponent posts show and destroy calls to the UI
 * thread.
 */
package org.cocos2dx.javascript.config;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGExpressAd;
import cn.sirius.nga.config.AdPlacement;
import cn.sirius.nga.dislike.NGAdDislike;

import java.util.List;

public class NGSdkBannerAd {

    Activity activity;
    NGAdBase adBaseLoader;
    AdPlacement adPlacement;

    /**
     * Current banner, or null before the first load and after each destroy.
     */
    NGExpressAd mBannerAd;
    public static String TAG = "NGSdkBannerAd";

    FrameLayout mBannerContainer;

    /**
     * Position in pixels applied to the banner view through setX and setY.
     */
    float left;
    float top;

    public NGSdkBannerAd(Activity activity,String posId,float left,float top,int width,int height) {
        this.activity = activity;
        this.left = left;
        this.top = top;

        // The requested width and height go to the SDK as the accepted image size.
        adBaseLoader = NGAdManagerHolder.get().createAdNative(activity);
        adPlacement = new AdPlacement.Builder()
                .setCodeId(posId)
                .setImageAcceptedSize(width, height)
                .build();
        // Root view cast to FrameLayout; the cast throws ClassCastException if the root is some
        // other view type.
        mBannerContainer = (FrameLayout) activity.findViewById(android.R.id.content).getRootView();
    }

    /**
     * Does nothing when no banner is held.
     */
    public void destroyBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }

    public void showBannerAd() {
        Log.e(TAG,"触发方法Banner!");
        if (mBannerAd != null) {
            // The logging interaction listener is set only when mediation reports ready; the
            // dislike callback and view placement below run either way.
            if (mBannerAd.getMediationManager() != null && mBannerAd.getMediationManager().isReady()) {
                mBannerAd.setExpressInteractionListener(new NGExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d(TAG, "banner clicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d(TAG, "banner showed");

                    }
                });
            }
            mBannerAd.setDislikeCallback(activity, new NGAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // A dislike choice destroys the banner, so a later showBannerAd starts a new
                    // load.
                    if (mBannerContainer != null) {
                        destroyBannerAd();
                    }
                    Log.d(TAG, "banner closed");
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });

            View expressAdView = mBannerAd.getExpressAdView();
            // A banner already on screen has a parent and is not added again.
            if (expressAdView != null && mBannerContainer != null && expressAdView.getParent() == null) {
                mBannerContainer.addView(expressAdView);
                // Position is applied after adding, using the left and top given at construction.
                expressAdView.setX(left);
                expressAdView.setY(top);
            }
        } else {
            loadBannerExpressAd();
        }
    }

    private void loadBannerExpressAd() {
        adBaseLoader.loadBannerExpressAd(adPlacement, new NGAdBase.ExpressAdListener() {
            @Override
            public void onExpressAdLoad(List<NGExpressAd> ads) {
                // A null or empty list only logs; no banner is held, so the next show tries to
                // load again.
                if (ads != null && ads.size() > 0) {
                    Log.d(TAG, "banner load success");
                    // The old banner is destroyed before the new one is stored; showBannerAd then
                    // takes the non-null branch and adds the new view.
                    destroyBannerAd();
                    mBannerAd = ads.get(0);
                    if (mBannerAd != null) {
                        showBannerAd();
                    }
                } else {
                    Log.d(TAG, "banner load success, but list is null");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only log, and script is not told of them.
                Log.d(TAG, "banner load fail: errCode: " + code + ", errMsg: " + msg);
            }
        });
    }


}
