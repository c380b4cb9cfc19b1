/*
 * Runs one screen of the app inside Robolectric as a hands-on tool rather than a check. It serves
 * a config over a local HTTP server, sets up wifi or offline state from system properties, opens
 * the chosen activity and lets its clock run. It then replays the comma-separated taps, each
 * matched by view id name or text in the activity or in a showing dialog, and finally prints the
 * visible texts and saves a screenshot. The screens deque is shared by start and run: run pushes a
 * controller for each activity the app opens and pops it when that activity finishes, so taps and
 * print act on the top one.
 */
package de.gallafen.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import de.gallafen.free.activity.MainActivity;
import de.gallafen.free.activity.ProxySharingActivity;
import de.gallafen.free.activity.RewardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import util.Prefs;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app under Robolectric and prints what its screen shows (README, "Start").
 * -Dscreen=main|proxy|reward, -Dconfig=FILE, -Dtaps=ID_OR_TEXT,..., -Dwifi=ADDRESS, -Doffline, -Ddeny.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "main");
        // Animations off, as a device can set them: endless ones would keep the clock's frames busy
        Settings.Global.putFloat(App.instance.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // The HTTP server stays up for the whole session and is stopped in the finally block with
        // no grace delay, even when a tap cannot be found.
        HttpServer server = AppTestCase.serve(AppTestCase.sample(System.getProperty("config", AppTestCase.SAMPLE)));
        try {
            if (System.getProperty("wifi") != null) {
                WifiInfo info = ShadowWifiInfo.newInstance();
                shadowOf(info).setNetworkId(1);
                shadowOf(info).setInetAddress(InetAddress.getByName(System.getProperty("wifi")));
                // Network id 1 and the given address make a connected wifi, the source of the
                // addresses the proxy screen shows.
                shadowOf((WifiManager) App.instance.getSystemService(WifiManager.class)).setConnectionInfo(info);
            }
            if (Boolean.getBoolean("offline")) {
                shadowOf((ConnectivityManager) App.instance.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            } else {
                // As on a device where the app has run before: the config is stored
                Prefs.updateServers();
                AppTestCase.settle();
            }
            // Any screen value other than proxy or reward opens the main screen.
            Class<? extends Activity> type = screen.equals("proxy") ? ProxySharingActivity.class
                    : screen.equals("reward") ? RewardActivity.class : MainActivity.class;
            screens.push(Robolectric.buildActivity(type).setup());
            // 13 seconds of app clock, enough to get past the 12000 ms splash that MainScreenTest
            // expects.
            run(13);
            for (String tap : System.getProperty("taps", "").split(",")) {
                // Splitting an empty taps property gives one empty string, and two commas in a row
                // give another; both are skipped.
                if (tap.isEmpty()) continue;
                System.out.println("== tap " + tap);
                Activity activity = screens.peek().get();
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = find(activity.getWindow().getDecorView(), tap);
                // The activity is searched first, and a showing dialog only when nothing there
                // matches.
                if (view == null && dialog != null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), tap);
                // The back check comes before the lookup result is used, so back presses back even
                // when a view named or labelled back exists.
                if (tap.equals("back")) {
                    activity.onBackPressed();
                } else if (view == null) {
                    throw new IllegalArgumentException("Nothing to tap: " + tap);
                } else {
                    view.performClick();
                }
                run(3);
            }
            print(screens.peek().get());
        } finally {
            server.stop(0);
        }
    }

    // Runs the app for the given seconds of its clock, following the screens it opens and closes
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /**
     * Each of the seconds*10 steps idles the main looper by 100 ms of its clock and sleeps 20 ms
     * of real time. It then handles at most one event: a finished screen, the VPN consent, an
     * outside intent or a new activity.
     */
    private void run(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Activity activity = screens.peek().get();
            // The first screen is never popped, even when it finishes, so screens.peek() keeps
            // returning an activity.
            if (activity.isFinishing() && screens.size() > 1) {
                screens.pop();
                System.out.println("== back to " + screens.peek().get().getClass().getSimpleName());
                continue;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) continue;
            // Treated as the consent screen while VpnService.prepare still returns an intent and
            // the started intent has no action.
            if (VpnService.prepare(activity) != null && next.getAction() == null) {
                // The system's VPN consent
                boolean deny = Boolean.getBoolean("deny");
                System.out.println("== VPN permission " + (deny ? "denied" : "granted"));
                // On grant the prepare result is cleared, so later prepare calls return null and
                // connects do not ask again.
                if (!deny) ShadowVpnService.setPrepareResult(null);
                shadowOf(activity).receiveResult(next, deny ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
                continue;
            }
            // Intents without a component, such as links and shares, are only logged, never
            // opened.
            if (next.getComponent() == null) {
                System.out.println("== opens " + next + (next.getData() != null ? " " + next.getData() : ""));
                continue;
            }
            // The current screen is printed before the new one is pushed, so its last state is
            // kept.
            print(activity);
            System.out.println("== opens " + next.getComponent().getShortClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The new activity is built with the started intent so its extras reach it.
            screens.push(Robolectric.buildActivity(type, next).setup());
        }
    }

    private static void print(Activity activity) throws Exception {
        System.out.println("== screen " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
        }
        // The decor view is drawn into a bitmap of its own size and written as a full-quality PNG
        // under target, named after the activity class, so a later print of the same class
        // overwrites it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file);
    }

    // The view with this id name or text
    private static View find(View view, String tap) {
        // Views without an id (NO_ID is -1) are skipped before the resource lookup, which would
        // throw for them.
        boolean named = view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).equals(tap);
        if (named || view instanceof TextView && ((TextView) view).getText().toString().equals(tap)) return view;
        // Depth-first in child order, so the first match in tree order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), tap);
            if (found != null) return found;
        }
        return null;
    }

    private static void printTexts(View view) {
        // A hidden view is skipped with all its children; a TextView with text prints that text,
        // and any other view with a content description prints it in brackets.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
