/*
 * Initializes the ad SDK and tells script whether it is ready. A caller runs initialize with an
 * Activity and an app id. A successful init callback queues startSDK on the GL thread, and each
 * start callback evaluates Ad.onNative("onInit", ...) in the script engine with "true" or "false".
 * The static get hands out the SDK's ad manager, which the banner and splash classes use to create
 * their loaders.
 */
package org.cocos2dx.javascript.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdManager;
import cn.sirius.nga.config.NGAdConfig;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NGAdManagerHolder {

    private static final String TAG = "NGAdManagerHolder";
    /**
     * Set to true by a successful init callback and to false by a failed one.
     */
    private static boolean sInit;

    /**
     * Builds the init config from the given app id and a fixed app name.
     */
    private static NGAdConfig buildConfig(Context context, String appid) {
        return new NGAdConfig.Builder()
                .setAppId(appid)
                .setAppName("转转小脑力")
                .build();
    }

    public static NGAdManager get() {
        return NGAdSdk.getAdManager();
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException
     * before init starts.
     */
    private void initMediationAdSdk(final Context context, String appid) {
        NGAdSdk.init((Activity) context, buildConfig(context, appid), new NGAdSdk.Callback() {
            @Override
            public void success() {
                sInit = true;
                Log.e(TAG,"Ad初始化成功！");
                // startSDK is queued on the GL thread instead of running on the thread that
                // delivered the callback.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        startSDK();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                // A failed init only logs, so script receives no onInit call at all in this case.
                sInit = false;
                Log.e(TAG,"Ad初始化失败！");
            }
        });
    }

    public void initialize(final Context context, String appid) {
        initMediationAdSdk(context, appid);
    }

    public void startSDK() {
        // Each outcome is reported on the GL thread, where Cocos2dxJavascriptJavaBridge.evalString
        // runs the script call; onInit "false" means start failed after init succeeded.
        NGAdSdk.start(new NGAdSdk.Callback() {

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG,"开启Ad初失败！");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String script = "Ad.onNative(\"onInit\", \"false\")";
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }

            @Override
            public void success() {
                Log.i(TAG, "success: " + NGAdSdk.isSdkReady());
                Log.e(TAG,"开启SDK！");
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String script = "Ad.onNative(\"onInit\", \"true\")";
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            }

        });

    }
}
