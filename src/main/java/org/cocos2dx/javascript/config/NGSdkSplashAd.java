/*
 * Loads a splash ad for one placement and overlays its view on the activity's root view until the
 * ad closes. showSplashAd(null) starts a load; when rendering succeeds, the listener stores the ad
 * and calls showSplashAd with it. That call sets a close listener, tags the view with
 * "splashViewTag" and adds it to the container. On close, finish finds the view by that tag,
 * removes it, destroys the mediation manager and clears the field.
 */
package org.cocos2dx.javascript.config;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGAdError;
import cn.sirius.nga.ad.NGSplashAd;
import cn.sirius.nga.config.AdPlacement;

public class NGSdkSplashAd {

    Activity activity;
    NGAdBase adBaseLoader;
    AdPlacement adPlacement;
    /**
     * Ad whose view is on screen, or null once finish has run.
     */
    NGSplashAd mNgSplashAd;
    public static String TAG = "NGSdkSplashAd";
    /**
     * Root view cast to FrameLayout; the cast throws ClassCastException if the root is some other
     * view type.
     */
    FrameLayout mSplashContainer;

    public NGSdkSplashAd(Activity activity, String posId, int width, int height) {
        this.activity = activity;

        adBaseLoader = NGAdManagerHolder.get().createAdNative(activity);
        adPlacement = new AdPlacement.Builder()
                .setCodeId(posId)
                .setImageAcceptedSize(width, height)
                .build();
        mSplashContainer = (FrameLayout) activity.findViewById(android.R.id.content).getRootView();
    }

    /**
     * Does nothing unless an ad with a mediation manager is held. The view is found by its tag
     * rather than kept in a field.
     */
    public void finish() {
        if (mNgSplashAd != null && mNgSplashAd.getMediationManager() != null) {
            View splashView = mSplashContainer.findViewWithTag("splashViewTag");
            Log.d(TAG, "Search splash view: " + splashView);
            mSplashContainer.removeView(splashView);
            mNgSplashAd.getMediationManager().destroy();
            mNgSplashAd = null;
        }
    }

    public void showSplashAd(NGSplashAd ad) {
        // A null ad means load first; the render-success callback calls back here with a rendered
        // ad.
        if (ad == null) {
            loadSplashAd(true);
            return;
        }
        // The close listener, which calls finish, is set only when mediation reports ready.
        // Otherwise nothing could remove the view, so it is not added.
        if (ad.getMediationManager() != null && ad.getMediationManager().isReady()) {
            ad.setSplashAdListener(new NGSplashAd.SplashAdListener() {

                @Override
                public void onSplashAdShow(NGSplashAd ad) {
                    Log.d(TAG, "splash show");
                }

                @Override
                public void onSplashAdClick(NGSplashAd ad) {
                    Log.d(TAG, "splash click");
                }

                @Override
                public void onSplashAdClose(NGSplashAd ad, int closeType) {
                    finish();
                }
            });
        } else {
            return;
        }
        // Stored on the ready path only, so finish later has this ad to clean up.
        mNgSplashAd = ad;
        View splashView = ad.getSplashView();
        Log.d(TAG, "Adding splash view: " + splashView);
        // This tag is how finish finds the view again.
        splashView.setTag("splashViewTag");
        mSplashContainer.addView(splashView);
    }

    public void loadSplashAd(final boolean showOnLoad) {
        adBaseLoader.loadSplashAd(adPlacement, new NGAdBase.SplashAdListener() {

            @Override
            public void onSplashLoadSuccess(NGSplashAd ad) {
                // Load success alone shows nothing; showing waits for render success.
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(NGAdError error) {
                // Load and render failures only log; script is not told and no retry is made.
                Log.d(TAG, "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
            }

            @Override
            public void onSplashRenderFail(NGSplashAd ad, NGAdError error) {
                Log.d(TAG, "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(NGSplashAd ad) {
                // With showOnLoad false, a rendered ad is neither stored nor shown.
                if (showOnLoad && ad != null) {
                    mNgSplashAd = ad;
                    showSplashAd(mNgSplashAd);
                }
            }

        }, 3500);

    }

}
