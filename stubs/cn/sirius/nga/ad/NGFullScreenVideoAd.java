// Stand-in for the ad SDK's full-screen video.
package cn.sirius.nga.ad;

import android.app.Activity;
import android.graphics.Color;

public class NGFullScreenVideoAd extends NGVideoAd {

    public interface FullScreenVideoAdInteractionListener extends VideoAdListener {
        void onAdVideoBarClick();
    }

    NGFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity, Color.rgb(120, 40, 160), "Video");
    }
}
