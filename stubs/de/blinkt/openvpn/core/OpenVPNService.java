// Stand-in for the OpenVPN engine's service: it reads the profile's remote lines, opens a TCP
// connection to the first that answers and reports the states the app listens for.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.InetSocketAddress;
import java.net.Socket;

public class OpenVPNService {

    public static String T = "";
    public static String S;
    private static boolean running;
    // Each start gets a number, so the result of an older start is dropped
    private static int run;

    public static boolean I1() {
        return running;
    }

    public static void f2(Context context) {
        if (running) {
            running = false;
            run++;
            send(context, "DISCONNECTED", 0);
        }
    }

    public static void start(final Context context) {
        running = true;
        final int thisRun = ++run;
        final String profile = S == null ? "" : S;
        send(context, "WAIT", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long started = System.currentTimeMillis();
                boolean answered = false;
                for (String line : profile.split("\n")) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length < 3 || !parts[0].equals("remote")) continue;
                    // Only a plain TCP connect to each remote is tried, even where the line names
                    // a UDP protocol, which the OpenVPN engine would reach over UDP; no tunnel is
                    // ever built or routed.
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(parts[1], Integer.parseInt(parts[2])), 2000);
                        answered = true;
                        break;
                    } catch (Exception ignored) {
                    }
                }
                final boolean up = answered;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (thisRun != run) return;
                        if (up) {
                            send(context, "AUTH", 0);
                            send(context, "CONNECTED", System.currentTimeMillis() - started);
                        } else {
                            send(context, "RECONNECTING", 0);
                        }
                    }
                });
            }
        }).start();
    }

    private static void send(Context context, String state, long duration) {
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        intent.putExtra("duration", String.valueOf(duration));
        intent.putExtra("byteIn", "0 KB");
        intent.putExtra("byteOut", "0 KB");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
