/*
 * Static settings and device helpers shared across the app, backed by SharedPreferences. ProtectDb
 * holds the settings copied from the config and the per-server counts. The file returned by
 * servers() holds the saved server index and the protocol number, and a third file holds the
 * encrypted config blobs. updateServers fetches the config over Volley, fills these stores and
 * then refreshes MainActivity.instance, and the ad getters read ids that the config stored
 * encrypted under key 1. Every helper goes through App.instance, so none may run before
 * App.onCreate.
 */
package util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import de.gallafen.free.App;
import de.gallafen.free.Tool.ProtectDb;
import de.gallafen.free.activity.MainActivity;
import de.holdvpnlite.app.R;

import helper.CryptoUtils;

import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONObject;

import v2ray.V2rayController;

public class Prefs {

    /**
     * ProtectDb holds no fields of its own and looks up its file on each call, so one shared
     * instance is enough.
     */
    public static final ProtectDb db = new ProtectDb();
    /**
     * Key source for CryptoUtils; key 1 encrypts the config blobs and the ad ids.
     */
    public static final Keys keys = new Keys();
    /**
     * One controller for the process, used by the V2Ray tasks and restarted by the tests before
     * each case.
     */
    public static final V2rayController v2ray = new V2rayController();
    /**
     * Not assigned in this class; it stays null until some caller sets it.
     */
    public static AdsUtils adsUtils;
    /**
     * Process-wide flags that outlive an activity; the tests reset both to false before each case.
     */
    public static boolean connectRequested = false;
    public static boolean v2rayRestarting = false;

    public static class Keys {
        /**
         * Any n other than 1 gives the second key, so 0, 2 and -1 all map to it.
         */
        public final String getKey(int n) {
            return n == 1 ? "q7Lm2Xc9Vb4Nz8Kd" : "Rt5Hw1Pj6Ys3Ge0F";
        }
    }

    public static String getLanguage() {
        // An absent or empty stored language falls back to "en".
        String language = db.getString("language");
        return language.isEmpty() ? "en" : language;
    }

    public static String getCurrentMinute() {
        // Minute of the hour, 0 to 59, as text, in the device's default time zone.
        return String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
    }

    public static int getCurrentDay() {
        // Day of the year, 1 to 366, so two readings across New Year go backwards, for example 365
        // then 1.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static int getSkipConfigTime() {
        // Same value as getCurrentMinute, as an int.
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static String getConfigUpdateTime() {
        // Hour of the day, 0 to 23, as text; updateServers parses it back with Integer.parseInt.
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static int getAppVersionCode() {
        try {
            // Any failure to look up the package info gives 0.
            return App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, which arrives as null info, counts as unavailable; otherwise the
        // network's own connected flag decides.
        return info != null && info.isConnected();
    }

    private static SharedPreferences servers() {
        return App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
    }

    public static String getProtocol() {
        // An unset protocol reads as 1, so a fresh install is in OpenVPN mode.
        return String.valueOf(servers().getInt("cHJvdG8=", 1));
    }

    public static boolean isOpenVpnMode() {
        return getProtocol().equals("1");
    }

    public static boolean isV2rayMode() {
        // Any number other than 1 or 2 leaves both mode checks false.
        return getProtocol().equals("2");
    }

    public static boolean isCustomConfigMode() {
        // True whenever a non-empty profile is stored, whatever the protocol number.
        return !db.getOpenVpnConfig().isEmpty();
    }

    public static boolean isConnectifyEnabled() {
        return db.getBoolean("connectify");
    }

    // The server with the fewest failures, ties going to the first after the saved one
    public static int getSelectedServerIndex() {
        // With no saved index the default "-1" makes the scan start at 0; the saved text must
        // parse as an int.
        int start = Integer.parseInt(servers().getString("aWQ=", "-1")) + 1;
        // Entries are counted until getServerDetails returns "NULL", so an entry placed after a
        // gap is never seen.
        int count = 0;
        while (!MainActivity.getServerDetails(count).equals("NULL")) count++;
        int best = 0;
        int fewest = Integer.MAX_VALUE;
        // Visits each index once, starting after the saved one and wrapping: saved 2 of 4 gives 3,
        // 0, 1, 2. Strict < keeps the earliest index in that order on ties. With no entries the
        // loop is skipped and 0 is returned.
        for (int i = 0; i < count; i++) {
            int index = (start + i) % count;
            try {
                String city = new JSONObject(MainActivity.getServerDetails(index)).getString("Y2l0eQ==");
                // The count is read from ProtectDb under the entry's field value, and a name never
                // written reads 0.
                if (db.getInt(city) < fewest) {
                    fewest = db.getInt(city);
                    best = index;
                }
            } catch (Exception e) {
                // An entry that is not valid JSON or lacks the field is skipped; if every entry
                // fails, best stays 0.
                e.printStackTrace();
            }
        }
        return best;
    }

    /**
     * Results arrive through Volley's delivery on the main thread, so this returns before any
     * value is written.
     */
    public static void updateServers() {
        ConfigRequest request = new ConfigRequest(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject config = new JSONObject(response);
                    // Both blobs go through one editor and are applied together; a missing blob
                    // throws before apply, so then neither is written.
                    SharedPreferences.Editor editor = App.instance.getSharedPreferences("YXBwX3ZhbHVlcw==", Context.MODE_PRIVATE).edit();
                    for (String name : new String[]{"YXBwX2RldGFpbHM=", "ZmlsZV9kZXRhaWxz"}) {
                        // Each blob is stored as its JSON text encrypted with key 1.
                        editor.putString(name, CryptoUtils.encrypt(keys.getKey(1), config.getJSONObject(name).toString()));
                    }
                    editor.apply();
                    // A failure from here on leaves the blobs applied but the settings only partly
                    // written and the timestamp unset, since each db write lands on its own.
                    JSONObject settings = config.getJSONObject("settings");
                    for (Iterator<String> it = settings.keys(); it.hasNext(); ) {
                        String key = it.next();
                        Object value = settings.get(key);
                        // The value's type picks the setter: JSON booleans as boolean, numbers
                        // that org.json reads as Integer as int, and everything else, decimals and
                        // nested objects included, as its string form, so JSON null is stored as
                        // "null".
                        if (value instanceof Boolean) {
                            db.putBoolean(key, (Boolean) value);
                        } else if (value instanceof Integer) {
                            db.putInt(key, (Integer) value);
                        } else {
                            db.putString(key, String.valueOf(value));
                        }
                    }
                    // Records the hour, 0 to 23, of this fetch.
                    db.putInt("last_update_configs_tired", Integer.parseInt(getConfigUpdateTime()));
                    // Only a fetch that finds no saved server index calls saveSelectedServer;
                    // later fetches keep the saved index.
                    if (!servers().contains("aWQ=")) {
                        MainActivity.saveSelectedServer();
                    }
                    // With no main screen alive, MainActivity.instance is null and the refresh is
                    // skipped.
                    if (MainActivity.instance != null) {
                        MainActivity.instance.refreshServerInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch only logs, so the stores keep their previous values.
                error.printStackTrace();
            }
        });
        // Each call builds a new request queue.
        Volley.newRequestQueue(App.instance).add(request);
    }

    public static String getWifiAddress() {
        WifiManager wifiManager = (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // The int holds the address low byte first: 0x0100A8C0 gives 192.168.0.1. The & 0xff after
        // each shift drops the sign bits that >> copies in when the last byte is 128 or more.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static void notifyConnected(boolean connected) {
        // With false nothing is posted and nothing is cancelled.
        if (!connected) return;
        Intent intent = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        // Posted as ongoing and not as an alert, so it takes id 1572 and stays when tapped.
        showNotification(false, true, App.instance.getString(R.string.app_name), App.instance.getString(R.string.connected_set), intent);
    }

    // The "not protected" alert uses id 1571, which the connected state cancels
    public static void showNotification(boolean alert, boolean ongoing, String title, String text, Intent intent) {
        NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before posting; creating it again keeps its importance but
        // renames it to this title.
        manager.createNotificationChannel(new NotificationChannel("vpn", title, NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse one PendingIntent, its
        // extras replaced by the latest intent.
        PendingIntent pending = PendingIntent.getActivity(App.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing posts stay when tapped; all others are auto-cancelled on tap.
        Notification notification = new Notification.Builder(App.instance, "vpn")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build();
        // Alerts and other posts use separate ids, so each kind replaces only its own previous
        // post.
        manager.notify(alert ? 1571 : 1572, notification);
    }

    // Ad settings: ids are stored encrypted with key 1; (true) gives the stored text, (false) the id
    private static String adId(String key, boolean stored) {
        // A missing setting reads as "" from ProtectDb.
        String text = db.getString(key);
        // Text that is not a cipher of key 1 also decrypts to "".
        return stored ? text : CryptoUtils.decrypt(keys.getKey(1), text);
    }

    public static String getAdmobAppId() {
        return adId("admob_app_id", true);
    }

    public static boolean shouldShowAds() {
        // Decided on the stored text, not the decrypted id, so any non-empty stored value turns
        // ads on.
        return !getAdmobAppId().isEmpty();
    }

    public static boolean isInterstitialEnabled() {
        // An absent setting means interstitials are off.
        return db.getBoolean("admob_is_interstitial");
    }

    public static String getInterstitialAdId(boolean stored) {
        return adId("admob_interstitial", stored);
    }

    /**
     * Each unit getter reads its own setting key through adId, with the same switch between stored
     * text and decrypted id.
     */
    public static String getNativeAdId(boolean stored) {
        return adId("admob_native", stored);
    }

    public static String getBannerUnit(boolean stored) {
        return adId("admob_banner", stored);
    }

    public static String getRewardVideoUnit(boolean stored) {
        return adId("admob_reward_video", stored);
    }

    public static String getInterstitialRewardUnit(boolean stored) {
        return adId("admob_interstitial_reward", stored);
    }
}
