// Stand-in for the ad SDK's dislike: the callback of a banner's "Close" button.
package cn.sirius.nga.dislike;

public interface NGAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
