/*
 * Routes calls from script to the ad classes by name. The constructor stores itself in the static
 * mNGSdkComponent, and sendToNative forwards each name and JSON string to onScript on that
 * instance, so a component must exist before script calls in. onScript parses the JSON with
 * fastjson, then shows a toast, starts SDK init, or creates the named ad object on first use and
 * asks it to show. Ad objects are kept once created, so placement ids and sizes in later calls are
 * ignored.
 */
package org.cocos2dx.javascript.config;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class NGSdkComponent {

    Activity activity;

    NGSdkBannerAd mNGBannerAd = null;
    NGRewardedVideoAd mNGRewardedVideoAd = null;
    NGSdkFullScreenVideoAd mNGSdkFullScreenVideoAd = null;
    NGSdkSplashAd mNGSdkSplashAd = null;
    /**
     * Last constructed instance; sendToNative dereferences it, so a call before any construction
     * throws NullPointerException.
     */
    public static NGSdkComponent mNGSdkComponent;
    public static String TAG = "NGSdkComponent";

    public NGSdkComponent(Activity activity) {
        this.activity = activity;
        mNGSdkComponent = this;
    }

    public static void sendToNative(String name,String jsonStr) {
        Log.d(TAG, "banner load success, but list is null" +name + "?" + jsonStr);
        mNGSdkComponent.onScript(name , jsonStr );
    }

    public void onScript(String name , String jsonStr) {
        // Example: name "showBannerAd" with codeId, left 10, top 20, width 300, height 100 and
        // isShow true creates the banner once and posts showBannerAd to the UI thread.
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        // name must be non-null. Names that match no branch are ignored.
        if (name.equals("showToast")) {
            String content = jsonObject.getString("content");
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (name.equals("init")) {
            // The holder keeps no instance state, so a fresh one per init call loses nothing.
            NGAdManagerHolder ngAdManagerHolder = new NGAdManagerHolder();
            // 初始化SDK
            ngAdManagerHolder.initialize(activity, jsonObject.getString("appId"));

        } else if (name.equals("showBannerAd")) {

            if (mNGBannerAd == null) {
                String posid = jsonObject.getString("codeId");

                // fastjson's getFloatValue and getIntValue return 0 for missing keys, so absent
                // values give position 0,0 and size 0 by 0.
                float left = jsonObject.getFloatValue("left");
                float top = jsonObject.getFloatValue("top");
                int width = jsonObject.getIntValue("width");
                int height = jsonObject.getIntValue("height");

                mNGBannerAd = new NGSdkBannerAd(activity, posid, left, top, width, height);
            }
            if (mNGBannerAd != null) {
                // Banner views are added and removed on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // A false or missing isShow destroys the banner instead of showing it.
                        if (jsonObject.getBooleanValue("isShow")) {
                            mNGBannerAd.showBannerAd();
                        } else {
                            mNGBannerAd.destroyBannerAd();
                        }
                    }
                });
            }

        } else if (name.equals("showRewardVideoAd")) {
            if (mNGRewardedVideoAd == null) {
                String posid = jsonObject.getString("codeId");
                mNGRewardedVideoAd = new NGRewardedVideoAd(activity, posid);
            }
            if (mNGRewardedVideoAd != null) {
                // Called directly on the calling thread, unlike the banner branch.
                mNGRewardedVideoAd.showRewardVideoAd();
            }
        }else if (name.equals("showSplashAd")) {

            if (mNGSdkSplashAd == null) {
                String posid = jsonObject.getString("codeId");

                int width = jsonObject.getIntValue("width");
                int height = jsonObject.getIntValue("height");

                mNGSdkSplashAd = new NGSdkSplashAd(activity, posid, width, height);
            }
            if (mNGSdkSplashAd != null) {
                // Passing null makes the splash class load an ad and show it once rendering
                // succeeds.
                mNGSdkSplashAd.showSplashAd(null);
            }

        } else if (name.equals("showFullScreenVideoAd")) {

            if (mNGSdkFullScreenVideoAd == null) {
                String posid = jsonObject.getString("codeId");
                mNGSdkFullScreenVideoAd = new NGSdkFullScreenVideoAd(activity, posid);
            }
            if (mNGSdkFullScreenVideoAd != null) {
                // Each call shows the held video or loads one and shows it on arrival.
                mNGSdkFullScreenVideoAd.showFullScreenVideoAd();
            }
        }

    }


}
