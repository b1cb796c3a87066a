// Stand-in for the ad SDK's mediation manager of a loaded ad: ready until destroyed.
package cn.sirius.nga.ad;

public class NGMediationManager {

    private boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
