// Stand-in for the ad SDK's banner: a placeholder of the accepted size; a click on it reports onAdClicked,
// a click on "Close" the dislike callback's onSelected.
package cn.sirius.nga.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.sirius.nga.config.AdPlacement;
import cn.sirius.nga.dislike.NGAdDislike;

public class NGExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final NGMediationManager mediationManager = new NGMediationManager();
    private final ViewGroup view;
    private ExpressAdInteractionListener listener;
    private NGAdDislike.DislikeInteractionCallback dislikeCallback;

    NGExpressAd(Activity activity, AdPlacement placement) {
        view = Placeholder.make(activity, placement.width, placement.height, Color.rgb(230, 120, 0), "Ad", "Close",
                v -> dislikeCallback.onSelected(0, "Close", false));
        view.getChildAt(0).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, 1);
            }
        });
    }

    public NGMediationManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, NGAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        mediationManager.destroy();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
