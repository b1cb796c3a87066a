package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.javascript.config.NGSdkComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Plays the engine's and the player's part: starts AppActivity and reads the file named by -Drequests=,
 * a line each: "NAME JSON" goes to the script bridge, "wait SECONDS" lets time pass on the main looper,
 * "tap TEXT" clicks the view that shows TEXT. After each line it prints the root's children.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.trim().split(" ", 2);
            int toasts = ShadowToast.shownToastCount();
            if (parts[0].equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(parts[1])));
            } else if (parts[0].equals("tap")) {
                find(root, parts[1]).performClick();
            } else {
                NGSdkComponent.sendToNative(parts[0], parts[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            StringBuilder children = new StringBuilder("root:");
            for (int i = 0; i < root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                children.append(String.format(" [%s tag=%s x=%.0f y=%.0f]",
                        child.getClass().getSimpleName(), child.getTag(), child.getX(), child.getY()));
            }
            System.out.println(children);
        }
    }

    /** The view under root that shows text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
