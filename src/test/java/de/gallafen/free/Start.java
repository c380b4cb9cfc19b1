package de.gallafen.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.VpnService;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import util.Prefs;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app under Robolectric and prints what its screen shows (README, "Start").
 * -Dscreen=main|proxy|reward, -Dconfig=FILE, -Dtaps=ID,ID..., -Dwifi=ADDRESS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "main");
        HttpServer server = AppTestCase.serve(AppTestCase.sample(System.getProperty("config", AppTestCase.SAMPLE)));
        try {
            if (System.getProperty("wifi") != null) {
                WifiInfo info = ShadowWifiInfo.newInstance();
                shadowOf(info).setNetworkId(1);
                shadowOf(info).setInetAddress(InetAddress.getByName(System.getProperty("wifi")));
                shadowOf((WifiManager) App.instance.getSystemService(WifiManager.class)).setConnectionInfo(info);
            }
            if (!screen.equals("main")) {
                // The other screens read the settings the main screen fetches
                Prefs.updateServers();
                AppTestCase.settle();
            }
            Class<? extends Activity> type = screen.equals("proxy") ? ProxySharingActivity.class
                    : screen.equals("reward") ? RewardActivity.class : MainActivity.class;
            Activity activity = Robolectric.buildActivity(type).setup().get();
            activity = run(activity, 13);
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (tap.isEmpty()) continue;
                View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", "de.gallafen.free"));
                System.out.println("== tap " + tap);
                view.performClick();
                activity = run(activity, 3);
            }
            print(activity);
        } finally {
            server.stop(0);
        }
    }

    // Runs the app for the given seconds of its clock, following any screen it opens
    private static Activity run(Activity activity, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) continue;
            if (VpnService.prepare(activity) != null && next.getAction() == null) {
                // The system's VPN consent: granted
                System.out.println("== VPN permission granted");
                ShadowVpnService.setPrepareResult(null);
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("== opens " + next + (next.getData() != null ? " " + next.getData() : ""));
                continue;
            }
            System.out.println("== opens " + next.getComponent().getShortClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        return activity;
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
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file);
    }

    private static void printTexts(View view) {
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
