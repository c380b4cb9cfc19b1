/*
 * Screen that shows the device's local address with fixed proxy ports, HTTP on 4445 and SOCKS5 on
 * 4444, and copies a Telegram SOCKS link for that address. updateProxyInfo runs from onCreate and
 * again from onResume, and asks getProxyAddress for the host. getProxyAddress uses the Wi-Fi
 * address from Prefs when the device has joined a Wi-Fi network. Otherwise it uses the first
 * site-local interface address from getLocalAddresses. An empty host brings up an error dialog
 * whose refresh button reruns the same update. attachBaseContext applies the language stored in
 * Prefs before any resources are loaded.
 */
package de.gallafen.free.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import de.gallafen.free.App;
import de.holdvpnlite.app.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import util.Prefs;

public class ProxySharingActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Bound in onCreate before the first updateProxyInfo call, which writes to it unconditionally.
     */
    public TextView ipAddressText;
    /**
     * Last error dialog shown, kept so a repeated update can tell whether it is still on screen;
     * null until the first empty address.
     */
    public AlertDialog errorDialog;

    /**
     * Each getProxyAddress call reads the Wi-Fi and interface state again. If the network changes
     * between calls, the dialog check, the displayed text and the copied link may each see a
     * different address.
     */
    public final void updateProxyInfo() {
        if (getProxyAddress().isEmpty()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(ProxySharingActivity.this);
            builder.setCancelable(true);
            builder.setTitle("Error");
            builder.setMessage("Need connect to wifi or turn on hotspot to show ip!");
            builder.setNegativeButton("dismiss", new DismissListener());
            builder.setPositiveButton("refresh", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Dismissing first makes the isShowing check below see no open dialog, so a
                    // fresh dialog appears if the address is still empty.
                    dialogInterface.dismiss();
                    updateProxyInfo();
                }
            });
            // onCreate and onResume both run this, so a dialog that is still up is not stacked
            if (errorDialog == null || !errorDialog.isShowing()) {
                errorDialog = builder.show();
            }
        }

        String proxyInfoString = "HTTP: " + getProxyAddress() + ":4445 \n\n SOCKS5: " + getProxyAddress() + ":4444";

        ipAddressText.setText(proxyInfoString);


        // The listener is replaced on every update, and the address is read again at click time
        // rather than taken from the displayed text.
        findViewById(R.id.generate_tg_proxy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String currentIP = getProxyAddress();
                // Telegram SOCKS proxy link built from the current host and the SOCKS5 port 4444;
                // with an empty host the server parameter is empty.
                String telegramProxyString = "https://t.me/socks?server=" + currentIP + "&port=4444";
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Generated from ExampleTunnel \n", telegramProxyString);
                // The link replaces whatever is on the primary clip; the first argument of
                // newPlainText is only the clip's label, not its content.
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ProxySharingActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        getLocalAddresses();

        getProxyAddress();

    }


    @Override
    public final void attachBaseContext(Context base) {
        // The locale is built from the stored language code alone, with no country part, and is
        // also set as the default for the whole process.
        String languageToLoad = Prefs.getLanguage();
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config;
        // Above API level N, a copied configuration yields a new context that is passed to super,
        // and the base resources stay untouched. N itself and older levels take the else branch,
        // which changes the shared Resources configuration in place.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            config = new Configuration(base.getResources().getConfiguration());
            config.setLocale(locale);
            base = base.createConfigurationContext(config);
        } else {
            Resources res = base.getResources();
            config = res.getConfiguration();
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        super.attachBaseContext(base);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_sharing_acitivity);

        // Must be looked up before updateProxyInfo, which writes the address text into it.
        ipAddressText = findViewById(R.id.txt_ip_add);
        updateProxyInfo();

    }

    /**
     * This returns the trimmed proxy host, or "" when any step throws. Trimming removes the
     * trailing newline that getLocalAddresses appends; of several addresses the first is taken.
     */
    public final String getProxyAddress() {
        String proxyTitle = "";
        try {
            // The Wi-Fi service comes from the application instance, not this activity. Any
            // failure in this block, a null service included, falls to the catch and yields "".
            WifiManager wifiManager = (WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE);
            boolean wifiOn = wifiManager.isWifiEnabled();

            // Wi-Fi being enabled is not enough. A network id of -1 means no network is joined, as
            // with a hotspot only, so the interface scan is used instead.
            if (wifiOn) {
                if (wifiManager.getConnectionInfo().getNetworkId() != -1) {
                    wifiOn = true;
                } else {
                    wifiOn = false;
                }
            }

            if (wifiOn) {
                proxyTitle = Prefs.getWifiAddress();
            } else {
                proxyTitle = getLocalAddresses();
            }
            return proxyTitle.trim().split("\n")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * This collects every site-local IPv4 or IPv6 address, one per line, each ending in "\n". With
     * several interfaces the result holds several lines, and getProxyAddress takes the first.
     */
    public final String getLocalAddresses() {
        String ips = "";
        try {
            // Walks every interface and every address on it in enumeration order, so the lines
            // follow the order the system reports.
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface.getNetworkInterfaces();
            while (enumerationNi.hasMoreElements()) {
                NetworkInterface networkInterface = enumerationNi.nextElement();
                Enumeration<InetAddress> enumerationIa = networkInterface.getInetAddresses();
                while (enumerationIa.hasMoreElements()) {
                    InetAddress inetAddress = enumerationIa.nextElement();
                    if (inetAddress.isSiteLocalAddress()) {
                        ips += inetAddress.getHostAddress() + "\n";
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            // Addresses gathered before the exception are kept, and a line with the error text is
            // appended after them.
            ips += "Something Wrong! " + e.toString() + "\n";
        }
        return ips;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs again each time the screen returns, picking up network changes such as a hotspot
        // turned on in the meantime.
        updateProxyInfo();
        getProxyAddress();
    }
}
