// Stand-in for the ad SDK: init fails for an empty app id, and start makes the SDK ready once init succeeded.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.ad.NGAdManager;
import cn.sirius.nga.config.NGAdConfig;

public class NGAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final NGAdManager adManager = new NGAdManager();
    private static boolean sInit;
    private static boolean sReady;

    public static void init(Activity activity, NGAdConfig config, Callback callback) {
        sInit = !TextUtils.isEmpty(config.appId);
        sReady = false;
        answer(callback, sInit, "empty app id");
    }

    public static void start(Callback callback) {
        sReady = sInit;
        answer(callback, sReady, "not initialised");
    }

    private static void answer(Callback callback, boolean ok, String msg) {
        handler.post(() -> {
            if (ok) {
                callback.success();
            } else {
                callback.fail(-1, msg);
            }
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static NGAdManager getAdManager() {
        return adManager;
    }
}
