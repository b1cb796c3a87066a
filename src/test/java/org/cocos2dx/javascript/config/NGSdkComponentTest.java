/*
 * Drives a freshly set-up AppActivity through NGSdkComponent.sendToNative under Robolectric and
 * checks three outcomes: the decor view's children, the toasts ShadowToast records, and the
 * scripts the bridge stub logs. A count of 1 child means only the game's content is shown, and 2
 * means an ad view lies over it. Every helper that sends or taps then idles the main looper,
 * because the stubbed SDK posts its answers there. Tests that load ads first send init with a
 * non-empty app id, since the stub loader fails every load until the stubbed SDK is ready.
 */
package org.cocos2dx.javascript.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ScriptHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

/** The script's requests, sent through NGSdkComponent.sendToNative to a running AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class NGSdkComponentTest {

    private AppActivity activity;
    private ViewGroup root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The decor view rather than the content view, because ad views are added straight to it.
        // With no ad shown it has one child, the baseline the tests compare against.
        root = (ViewGroup) activity.getWindow().getDecorView();
    }

    private void send(String name, String json) {
        NGSdkComponent.sendToNative(name, json);
        // Runs the tasks posted to the main looper, so the stubs' answers and whatever the
        // component does with them finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the engine does: the script calls in from the game's thread. */
    private void sendFromGameThread(String name, String json) throws Exception {
        // sendToNative returns nothing, so the task is built from a Runnable with a null result.
        // get() blocks until the thread ends and rethrows any exception it raised, wrapped in an
        // ExecutionException.
        FutureTask<Void> call = new FutureTask<>(() -> NGSdkComponent.sendToNative(name, json), null);
        new Thread(call).start();
        call.get();
        // The later assertions on views only hold if the component moves its view work from the
        // game thread onto the main looper, which this idle then runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pass(int seconds) {
        // Advances the looper's clock and runs tasks that fall due. pass(5) fires the splash
        // stub's 5000 ms timer, and pass(15) fires the videos' 15000 ms completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void tap(String text) {
        // find gives null when no view shows the text, so a missing button fails the test here
        // with a NullPointerException.
        ScriptHost.find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> scripts() {
        // The bridge stub logs each evalString script under its class name, so this lists the
        // scripts sent back to the game in the order they were sent.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void launcherActivityCreatesTheComponent() {
        assertSame(activity, NGSdkComponent.mNGSdkComponent.activity);
        assertEquals("转转小脑力", activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        assertNull(activity.getActionBar());
    }

    @Test
    public void toastShowsTheContent() {
        send("showToast", "{\"content\":\"你好\"}");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownRequestChangesNothing() {
        send("unknown", "{\"codeId\":\"x\"}");
        // An unknown name adds no view, shows no toast and sends no script.
        assertEquals(1, root.getChildCount());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void initAnswersTrue() {
        send("init", "{\"appId\":\"app\"}");
        assertEquals(List.of("Ad.onNative(\"onInit\", \"true\")"), scripts());
    }

    @Test
    public void failedInitSendsNothingAndFailedStartSendsFalse() {
        // With an empty app id the stubbed init fails, so no onInit script is sent.
        send("init", "{\"appId\":\"\"}");
        assertTrue(scripts().isEmpty());
        assertEquals("Ad初始化失败！", ShadowLog.getLogsForTag("NGAdManagerHolder").get(0).msg);

        // The stub's start copies the failed init flag, so it fails too and the holder answers
        // onInit false.
        new NGAdManagerHolder().startSDK();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Ad.onNative(\"onInit\", \"false\")"), scripts());
    }

    @Test
    public void bannerShowsHidesAndClosesOnDislike() throws Exception {
        send("init", "{\"appId\":\"app\"}");
        String show = "{\"codeId\":\"b\",\"left\":40,\"top\":60,\"width\":320,\"height\":50,\"isShow\":true}";
        send("showBannerAd", show);
        // Index 1 is the view added after the game's content. The request's left of 40 and top of
        // 60 become its x and y.
        View banner = root.getChildAt(1);
        assertEquals(2, root.getChildCount());
        assertEquals(40f, banner.getX(), 0);
        assertEquals(60f, banner.getY(), 0);
        // Repeating the same show request keeps a single banner instead of stacking a second one.
        send("showBannerAd", show);
        assertEquals(2, root.getChildCount());

        sendFromGameThread("showBannerAd", "{\"isShow\":false}");
        assertEquals(1, root.getChildCount());

        send("showBannerAd", show);
        View next = root.getChildAt(1);
        // After a hide, the next show builds a new view rather than reusing the removed one.
        assertNotSame(banner, next);
        // "Close" is the stub's dislike button. The component then removes the banner and clears
        // its reference.
        tap("Close");
        assertEquals(1, root.getChildCount());
        assertNull(NGSdkComponent.mNGSdkComponent.mNGBannerAd.mBannerAd);
    }

    @Test
    public void bannerWithEmptyCodeIdAddsNothing() {
        send("init", "{\"appId\":\"app\"}");
        send("showBannerAd", "{\"codeId\":\"\",\"isShow\":true}");
        assertEquals(1, root.getChildCount());
        // The stub loader answers an empty code id with error 40002, and the second entry logged
        // under the banner's tag reports the failed load.
        assertTrue(ShadowLog.getLogsForTag("NGSdkBannerAd").get(1).msg.startsWith("banner load fail"));
    }

    @Test
    public void splashShowsUntilItCloses() {
        send("init", "{\"appId\":\"app\"}");
        send("showSplashAd", "{\"codeId\":\"s\",\"width\":720,\"height\":1280}");
        assertNotNull(root.findViewWithTag("splashViewTag"));
        // The 5 s timer closes the stub splash, and the component then removes the tagged view.
        pass(5);
        assertNull(root.findViewWithTag("splashViewTag"));
    }

    @Test
    public void rewardVideoRewardsOnlyAWatchedVideo() {
        send("init", "{\"appId\":\"app\"}");
        send("showRewardVideoAd", "{\"codeId\":\"r\"}");
        assertEquals(2, root.getChildCount());
        // After 15 s the stub video completes, the reward arrives and the placeholder is removed,
        // giving the first callback true. The second show is skipped, so no reward arrives and the
        // callback is false.
        pass(15);
        send("showRewardVideoAd", "{\"codeId\":\"r\"}");
        tap("Skip");
        assertEquals(List.of("Ad.onNative(\"onInit\", \"true\")",
                "Ad.onNative(\"onRewardAdCallback\", \"true\")",
                "Ad.onNative(\"onRewardAdCallback\", \"false\")"), scripts());
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void rewardVideoThatFailsToLoadAnswersFalse() {
        send("init", "{\"appId\":\"app\"}");
        // The load error from the empty code id is answered as a reward of false.
        send("showRewardVideoAd", "{\"codeId\":\"\"}");
        assertEquals(List.of("Ad.onNative(\"onInit\", \"true\")",
                "Ad.onNative(\"onRewardAdCallback\", \"false\")"), scripts());
    }

    @Test
    public void fullScreenVideoShowsOnceAndPreloads() {
        send("init", "{\"appId\":\"app\"}");
        send("showFullScreenVideoAd", "{\"codeId\":\"f\"}");
        NGSdkFullScreenVideoAd video = NGSdkComponent.mNGSdkComponent.mNGSdkFullScreenVideoAd;
        assertEquals(2, root.getChildCount());
        // Showing consumes the loaded ad, so the field is null while the video plays.
        assertNull(video.mNgFullScreenVideoAd);
        pass(15);
        assertEquals(1, root.getChildCount());

        // Loading with false only preloads: no view appears after idling.
        video.loadFullScreenVideoAd(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, root.getChildCount());
        // The preloaded ad shows at once, without idling, and the field is cleared again.
        video.showFullScreenVideoAd();
        assertEquals(2, root.getChildCount());
        assertNull(video.mNgFullScreenVideoAd);
    }
}
