// Stand-in for the V2Ray core controller: keeps the server of a link, reports the core going up
// and down, and checks the server with a TCP connection.
package v2ray;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class V2rayController {

    private String host = "";
    private int port = -1;
    private boolean running;
    private boolean checked;
    private Context context;

    public void importProxyAppManuel(String link, Context context) {
        try {
            URI uri = new URI(link);
            host = uri.getHost();
            port = uri.getPort();
        } catch (Exception e) {
            host = "";
            port = -1;
        }
    }

    public void startV2Ray(Context context, boolean stop, boolean quiet) {
        if (stop) {
            checked = false;
            if (running) {
                running = false;
                send(context, 41, null);
            }
        } else {
            // Only a flag is set and the up state broadcast; no V2Ray core is started and no
            // traffic is proxied, and the quiet argument has no effect here.
            running = true;
            send(context, 31, null);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void OnServiceCheck() {
        checked = running;
    }

    public boolean isRunningConnected() {
        return running && checked;
    }

    public void checkConnectify(final Context context) {
        final String checkHost = host;
        final int checkPort = port;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long started = System.currentTimeMillis();
                Long result = null;
                // The delay is that of a direct TCP connect to the link's server, not of traffic
                // sent through a V2Ray proxy.
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(checkHost, checkPort), 2000);
                    result = System.currentTimeMillis() - started;
                } catch (Exception ignored) {
                }
                final Long spent = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        send(context, spent != null ? 61 : 62, spent);
                    }
                });
            }
        }).start();
    }

    public void startListenBroadcast(Context context) {
        this.context = context;
    }

    private void send(Context context, int state, Long result) {
        Intent intent = new Intent("connectionStateV2ray");
        intent.putExtra("state", state);
        if (result != null) intent.putExtra("result", result.longValue());
        LocalBroadcastManager.getInstance(context != null ? context : this.context).sendBroadcast(intent);
    }
}
