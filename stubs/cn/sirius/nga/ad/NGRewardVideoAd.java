// Stand-in for the ad SDK's reward video: the reward arrives when the video completes, not when it is skipped.
package cn.sirius.nga.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

public class NGRewardVideoAd extends NGVideoAd {

    public interface RewardAdInteractionListener extends VideoAdListener {
        void onAdVideoBarClick();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    NGRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity, Color.rgb(30, 90, 200), "Reward video");
    }

    @Override
    void completed() {
        super.completed();
        ((RewardAdInteractionListener) listener).onRewardArrived(true, 0, new Bundle());
    }
}
