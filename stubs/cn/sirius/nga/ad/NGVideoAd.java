// Stand-in for the ad SDK: what its two video ads share. Shown, a full-window placeholder lies over the
// activity; the video completes after 15 s, or "Skip" ends it early, and then the placeholder goes.
package cn.sirius.nga.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class NGVideoAd {

    public interface VideoAdListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    VideoAdListener listener;
    private View view;
    private final Runnable complete = () -> {
        completed();
        end();
    };

    void play(Activity activity, int color, String word) {
        view = Placeholder.make(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                color, word, "Skip", v -> {
                    listener.onSkippedVideo();
                    end();
                });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        view.post(listener::onAdShow);
        view.postDelayed(complete, 15000);
    }

    void completed() {
        listener.onVideoComplete();
    }

    private void end() {
        view.removeCallbacks(complete);
        ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdClose();
    }
}
