// Stand-in for the ad SDK's splash: a placeholder of the accepted size that, once shown, closes by itself
// after 5 s, or at once on "Skip".
package cn.sirius.nga.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import cn.sirius.nga.config.AdPlacement;

public class NGSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(NGSplashAd ad);

        void onSplashAdClick(NGSplashAd ad);

        void onSplashAdClose(NGSplashAd ad, int closeType);
    }

    private final NGMediationManager mediationManager = new NGMediationManager();
    private final View view;
    private final Runnable timeUp = () -> close(2);
    private SplashAdListener listener;

    NGSplashAd(Activity activity, AdPlacement placement) {
        view = Placeholder.make(activity, placement.width, placement.height, Color.rgb(0, 140, 70), "Splash", "Skip",
                v -> close(1));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onSplashAdShow(NGSplashAd.this);
                }
                view.postDelayed(timeUp, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                view.removeCallbacks(timeUp);
            }
        });
    }

    private void close(int closeType) {
        view.removeCallbacks(timeUp);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    public NGMediationManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
