// Stand-in for the ad SDK's manager: it makes the loaders of ads.
package cn.sirius.nga.ad;

import android.app.Activity;

public class NGAdManager {

    public NGAdBase createAdNative(Activity activity) {
        return new NGAdBase(activity);
    }
}
