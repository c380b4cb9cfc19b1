package de.gallafen.free.activity;

import actions.AdsInitListener;
import actions.ConnectClickListener;
import actions.ConnectTask;
import actions.DisconnectClickListener;
import actions.InternalAdClickListener;
import actions.InterstitialLoadHandler;
import actions.NativeAdListener;
import actions.NextServerClickListener;
import actions.ProxyShareClickListener;
import actions.ReconnectLongClickListener;
import actions.RecreateTask;
import actions.RefreshClickListener;
import actions.RewardScreenTask;
import actions.ServerDialogDismissTask;
import actions.ServerDialogShowTask;
import actions.ServerInfoRefreshTask;
import actions.SkeletonLoadTask;
import actions.SplashEndTask;
import actions.StateSyncTask;
import actions.TunnelCheckErrorListener;
import actions.TunnelCheckListener;
import actions.UpdateClickListener;
import actions.V2rayCheckTask;
import actions.V2rayConnectedTask;
import actions.V2rayDisconnectedTask;
import actions.V2rayStartTask;

import ads.AdLoadError;
import ads.AdRequestConfig;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.Api.ConnectionState;
import de.gallafen.free.App;
import de.gallafen.free.Tool.ProtectDb;
import de.holdvpnlite.app.R;

import e9.s;

import h5.f0;
import h5.o3_2;
import h5.o_2;
import h5.w2_2;
import h5.x2_2;

import helper.CryptoUtils;
import helper.FileUtils;
import helper.OpenVpnControl;

import java.util.Locale;
import java.util.Objects;

import l6.m90;
import l6.n30;
import l6.w00;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AdsUtils;
import util.ConfigRequest;
import util.Prefs;

import vpn.OpenVpnStarter;

public class MainActivity extends AppCompatActivity {

    public static MainActivity instance;
    public o5.b_2 nativeAd;
    public TextView statusText;
    public ImageView countryImage;
    public TextView downloadText, uploadText;
    public CountDownTimer connectTimer;
    public ImageView spacemanImage;
    public RelativeLayout shareLayout, quickDialog;
    public LinearLayout quickDialogArrow;
    public boolean countdownActive = false;
    public RelativeLayout countryLayout, mainLayout, splashLayout;
    public TextView cityName;
    public static ProgressDialog progressDialog;
    public ImageView foxImage;
    public ObjectAnimator fadeAnimator;
    public ObjectAnimator scaleAnimator;
    public AnimatorSet animatorSet;
    public LottieAnimationView foxAnimation;
    public LottieAnimationView powerAnimation;
    public View countryLine;
    public LinearLayout connectButtonLayout;
    public LinearLayout refreshButtonLayout;
    public static ProgressDialog serverProgressDialog;
    public SkeletonRelativeLayout skeletonLayout;
    public k5.a_2 interstitialAd;
    public String city = "NULL";
    public String country = "NULL";

    public final ConnectionState connectionState = new ConnectionState();

    public static boolean isVpnConnected() {
        if (Prefs.isOpenVpnMode()) {
            return OpenVPNService.T.equals("CONNECTED");
        } else if (Prefs.isV2rayMode()) {
            return Prefs.v2ray.isRunning();
        }
        return false;
    }

    public final void refreshServerInfo() {
        SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE);

        city = CryptoUtils.decode(prefs.getString("Y2l0eQ==", "Qk9TVE9O"));
        CryptoUtils.decode(prefs.getString("Y291bnRyeQ==", "VVNB"));
        country = CryptoUtils.decode(prefs.getString("aW1hZ2U=", "dW5pdGVkc3RhdGVz"));

        // Hide the quick dialog while connected
        if (isConnected()) {
            quickDialog.setVisibility(View.GONE);
            quickDialogArrow.setVisibility(View.GONE);
        }

        cityName.setText(city);

        switch (country) {
            case "luxemburg":
                countryImage.setImageResource(R.drawable.ic_flag_luxemburg);
                break;
            case "singapore":
                countryImage.setImageResource(R.drawable.ic_flag_singapore);
                break;
            case "canada":
                countryImage.setImageResource(R.drawable.ic_flag_canada);
                break;
            case "france":
                countryImage.setImageResource(R.drawable.ic_flag_france);
                break;
            case "poland":
                countryImage.setImageResource(R.drawable.ic_flag_poland);
                break;
            case "russia":
                countryImage.setImageResource(R.drawable.ic_flag_russia);
                break;
            case "finland":
                countryImage.setImageResource(R.drawable.ic_flag_finland);
                break;
            case "germany":
                countryImage.setImageResource(R.drawable.ic_flag_germany);
                break;
            case "unitedkingdom":
                countryImage.setImageResource(R.drawable.ic_flag_united_kingdom);
                break;
            case "italy":
                countryImage.setImageResource(R.drawable.ic_flag_italy);
                break;
            case "japan":
                countryImage.setImageResource(R.drawable.ic_flag_japan);
                break;
            case "spain":
                countryImage.setImageResource(R.drawable.ic_flag_spain);
                break;
            case "vietnam":
                countryImage.setImageResource(R.drawable.ic_flag_vietnam);
                break;
            case "southkorea":
                countryImage.setImageResource(R.drawable.ic_flag_south_korea);
                break;
            case "australia":
                countryImage.setImageResource(R.drawable.ic_flag_australia);
                break;
            case "thailand":
                countryImage.setImageResource(R.drawable.ic_flag_thailand);
                break;
            case "switzerland":
                countryImage.setImageResource(R.drawable.ic_flag_switzerland);
                break;
            case "unitedstates":
                countryImage.setImageResource(R.drawable.ic_flag_united_states);
                break;
            case "netherlands":
                countryImage.setImageResource(R.drawable.ic_flag_netherlands);
                break;
            default:
                countryImage.setImageResource(R.drawable.ic_flag_germany);
                break;
        }

        if (Prefs.db.getBoolean("newServer")) {
            Prefs.db.putBoolean("newServer", false);

            String status = OpenVPNService.T;
            stopVpn();

            if (isConnected()) {
                Toast.makeText(this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ConnectTask(this), 1500);
            } else {
                Toast.makeText(this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ConnectTask(this), 1500);
            }
        }
    }

    public final void syncConnectionState() {
        if (!Prefs.isNetworkAvailable()) {
            stopVpn();
            new Handler().postDelayed(new RecreateTask(this), 300);
        }

        if (Prefs.isOpenVpnMode()) {
            String status = OpenVPNService.T;
            onVpnState(status);
        } else if (Prefs.isV2rayMode()) {
            String status;
            if (isConnected())
                status = "CONNECTED";
            else if (Prefs.v2ray.isRunning()) {
                if (Prefs.isConnectifyEnabled())
                    Prefs.v2ray.checkConnectify(App.instance);
                status = "WAIT";
            } else {
                Prefs.v2ray.startListenBroadcast(App.instance);
                status = "DISCONNECTED";
            }
            onVpnState(status);
        }
    }

    public final boolean isConnected() {
        if (Prefs.isOpenVpnMode()) {
            return (OpenVPNService.T.equals("CONNECTED"));
        } else if (Prefs.isV2rayMode()) {
            if (Prefs.isConnectifyEnabled()) {
                Prefs.v2ray.isRunningConnected();
                return Prefs.v2ray.isRunningConnected();
            } else {
                return Prefs.v2ray.isRunning();
            }
        }
        return false;
    }

    public final boolean isOpenVpnConnected() {
        return (OpenVPNService.T.equals("CONNECTED"));
    }

    public final void setupListeners() {
        if (!Prefs.getAdmobAppId().isEmpty() && !Prefs.db.getBoolean("admobFirstInit")) {
            Prefs.db.putBoolean("admobFirstInit", true);

            s.j(this, AdsInitListener.INSTANCE);

            Prefs.adsUtils.initAds();
            Prefs.adsUtils.loadAds();
        }

        Prefs.db.putBoolean("first_setup_servers", true);

        loadAds();

        refreshServerInfo();

        syncConnectionState();

        connectButtonLayout.setOnClickListener(new ConnectClickListener(this));
        powerAnimation.setOnClickListener(new DisconnectClickListener(this));
        connectButtonLayout.setOnLongClickListener(new ReconnectLongClickListener(this));

        String.valueOf(Prefs.isOpenVpnMode());

        countryLayout.setOnClickListener(new NextServerClickListener(this));
        shareLayout.setOnClickListener(new ProxyShareClickListener(this));
    }

    public final void autoSwitchServer() {
        try {
            if (Prefs.db.getInt("time_skip_config") == Prefs.getSkipConfigTime()) return;
            Prefs.db.putInt("time_skip_config", Prefs.getSkipConfigTime());

            if (connectTimer != null) {
                connectTimer.cancel();
                countdownActive = false;
            }

            stopVpn();
            Toast.makeText(this, R.string.change_server_auto2, Toast.LENGTH_LONG).show();

            saveSelectedServer();
            refreshServerInfo();
            showConnectingState(true);
            new Handler().postDelayed(new ConnectTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores the selected server and continues after a short delay
    public final void reconnectWithNewConfig() {
        try {
            saveSelectedServer();

            new Handler().postDelayed(new ConnectTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String getServerDetails(int position) {
        try {
            SharedPreferences prefs = App.instance.getSharedPreferences("YXBwX3ZhbHVlcw==", MODE_PRIVATE);
            String base64Key = "YXBwX2RldGFpbHM=";
            String base64EncodedJson = prefs.getString(base64Key, "NULL");
            base64EncodedJson = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), base64EncodedJson));
            JSONObject root = new JSONObject(base64EncodedJson);
            JSONArray serverDetails = root.getJSONArray("free");
            serverDetails.getJSONObject(position).toString();
            return serverDetails.getJSONObject(position).toString();
        } catch (Exception e) {
            return "NULL";
        }
    }

    public static final String getOvpnProfile(int pos) {
        try {
            String ovpnFile = "b3Zwbl9maWxl";
            String filedetails = "ZmlsZV9kZXRhaWxz";
            SharedPreferences prefs = App.instance.getSharedPreferences("YXBwX3ZhbHVlcw==", MODE_PRIVATE);
            String base64EncodedJson = prefs.getString(filedetails, "NULL");
            base64EncodedJson = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), base64EncodedJson));
            JSONObject root = new JSONObject(base64EncodedJson);
            JSONArray ovpnDetails = root.getJSONArray(CryptoUtils.decode(ovpnFile));
            return ovpnDetails.getJSONObject(pos).toString();
        } catch (Exception e) {
            return "NULL";
        }
    }


    public final void handleTunnelChange(boolean isDown) {
        if (isDown) {
            autoSwitchServer();
        } else {
            if (!isConnected()) {
                return;
            }
            if (connectTimer != null) {
                connectTimer.cancel();
            }
            Prefs.db.putBoolean("wgalive", true);
            countdownActive = false;
            showConnectedState();
            if (Prefs.connectRequested) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200); // Vibrate for 200 milliseconds
                Prefs.notifyConnected(true);
                new Handler().postDelayed(new RewardScreenTask(this), 600);
            }
            Prefs.connectRequested = false;
        }
    }

    public final void startConnectCountdown() {
        String.valueOf(countdownActive);
        if (countdownActive || isOpenVpnConnected()) {
            quickDialog.setVisibility(View.GONE);
            quickDialogArrow.setVisibility(View.GONE);
        } else {
            connectTimer = new CountDownTimer(12000, 1000) {
                @Override
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    long secondsRemaining = millisUntilFinished / 1000;

                    countdownActive = true;

                    if (isConnected()) {
                        quickDialog.setVisibility(View.GONE); // hide quick dialog
                        quickDialogArrow.setVisibility(View.GONE); // hide quick dialog arrow
                        countdownActive = false;
                        cancel();
                        return;
                    }
                    if (Prefs.isV2rayMode()) {
                        countdownActive = false;
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    countdownActive = false;

                    if (isConnected()) {
                        return;
                    }

                    // Consider connection failed after the timeout
                    try {
                        stopVpn();

                        String currentCityName = cityName.getText().toString().trim();
                        ProtectDb protectDb = Prefs.db;
                        protectDb.putInt(currentCityName, protectDb.getInt(currentCityName) + 1);

                        Toast.makeText(MainActivity.this, R.string.change_server_auto, Toast.LENGTH_SHORT).show();
                        Toast.makeText(MainActivity.this, R.string.switch_server_new, Toast.LENGTH_LONG).show();

                        saveSelectedServer();
                        refreshServerInfo();
                        new Handler().postDelayed(new ConnectTask(MainActivity.this), 250);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public final void connectVpn() {
        String.valueOf(Prefs.getDeviceModel());
        Prefs.db.putInt("time_skip_config", 1000);
        stopVpn(); // used to make sure no openvpn is connected

        if (Prefs.isV2rayMode()) {
            {
                Intent intent = VpnService.prepare(MainActivity.this);

                if (intent != null) {
                    startActivityForResult(intent, 1);
                } else {
                    showConnectingState(true);
                    SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE);
                    String ang = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(2), prefs.getString("YW5n", "")));
                    Prefs.v2ray.importProxyAppManuel(ang, App.instance);
                    new Handler().postDelayed(V2rayStartTask.INSTANCE, 250);
                }
            }
        } else if (Prefs.isOpenVpnMode()) {
            if (!isConnected()) {
                {
                    Intent intent = VpnService.prepare(MainActivity.this);

                    String ovpnConfig;
                    int selectedProfiename;
                    String country = "";
                    String user = "";
                    String password = "";
                    String fileName = "";

                    if (intent != null) {
                        startActivityForResult(intent, 1);
                    } else if (Prefs.isCustomConfigMode() && !OpenVPNService.I1()) {
                        if (OpenVPNService.I1()) {
                            OpenVPNService.f2(App.instance);
                        }
                        App app = App.instance;
                        ovpnConfig = Prefs.db.getOpenVpnConfig();
                        OpenVPNService.S = ovpnConfig;
                        f4.b_2.a(app);
                        showConnectingState(false);

                        startConnectCountdown();
                    } else {
                        try {
                            SharedPreferences prefs = getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE);
                            selectedProfiename = Integer.parseInt(prefs.getString("aWQ=", "0"));

                            String filebase64 = prefs.getString("ZmlsZQ==", "");
                            ovpnConfig = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(2), filebase64));

                            String base64IsHydra = prefs.getString("aHlkcmE=", "false");

                            CryptoUtils.decrypt(Prefs.keys.getKey(2), prefs.getString("aG9zdA==", ""));
                            CryptoUtils.decrypt(Prefs.keys.getKey(2), prefs.getString("cG9ydA==", ""));
                            CryptoUtils.decrypt(Prefs.keys.getKey(2), prefs.getString("dXNlcg==", ""));
                            CryptoUtils.decrypt(Prefs.keys.getKey(2), prefs.getString("cGFzcw==", ""));

                            String base64Country = prefs.getString("Y291bnRyeQ==", "VVNB");
                            country = CryptoUtils.decode(base64Country);

                            Prefs.connectRequested = true;
                            user = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), prefs.getString("dXNlcm5hbWU=", "")));
                            password = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), prefs.getString("cGFzc3dvcmQ=", "")));
                            String servers = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), prefs.getString("c2VydmVycw==", "")));

                            fileName = ovpnConfig;
                            if (ovpnConfig.length() <= 20) {
                                fileName = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(2), FileUtils.readText(fileName)));
                            }
                            fileName = servers + "\n" + fileName;
                            String.valueOf(selectedProfiename);
                            OpenVpnStarter.start(this, fileName, country, user, password);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Nothing was started, so the status does not turn to connecting
                            return;
                        }
                    }
                    setStatusText("connecting");
                }
            } else {
                {
                    // Already connected: disconnect
                    stopVpn();
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showConnectingState(boolean checkCheckClick) {
        if (Prefs.isOpenVpnMode()) {
            if (checkCheckClick) {
                // Countdown for 12 seconds
                startConnectCountdown();
            }
        }

        connectButtonLayout.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.connecting);

        Animation slide = new TranslateAnimation(0, 0, 0, 50);
        slide.setDuration(300);
        slide.setFillAfter(true);

        powerAnimation.setVisibility(View.VISIBLE);
        powerAnimation.playAnimation();

        foxImage.setVisibility(View.GONE);
        spacemanImage.setVisibility(View.GONE);

        foxAnimation.setVisibility(View.VISIBLE);
        foxAnimation.setAnimation(R.raw.connecting);
        foxAnimation.setRepeatCount(Integer.MAX_VALUE);
        foxAnimation.playAnimation();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showConnectedState() {
        if (!isConnected()) return;

        // save last connected
        Prefs.db.putInt("last_connected_proto", Integer.parseInt(Prefs.getProtocol()));

        String tempFlag = Prefs.getProtocol();

        connectButtonLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.connected_set);
        statusText.setTextColor(getResources().getColor(R.color.colorGreen));
        statusText.clearAnimation();

        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_connect);

        if (Prefs.connectRequested) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200); // Vibrate for 200 milliseconds
            Prefs.notifyConnected(true);
            new Handler().postDelayed(new RewardScreenTask(this), 100);
        }
        Prefs.connectRequested = false;

        Animation slide = new TranslateAnimation(0, 0, 0, -1000);
        slide.setDuration(800);
        slide.setFillAfter(true);

        NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1571);

        powerAnimation.setVisibility(View.GONE);
        powerAnimation.cancelAnimation();
        foxImage.setVisibility(View.VISIBLE);
        foxImage.setImageResource(R.drawable.key);

        foxAnimation.setVisibility(View.GONE);

        spacemanImage.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(1000);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        spacemanImage.setAnimation(animation);

        if (cityName != null) Prefs.db.putInt(cityName.getText().toString().trim(), 0);

        if (Prefs.isV2rayMode()) {
            if (Prefs.db.getBoolean("cHJveHlfc2hhcmU=")) {
                countryLine.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showDisconnectedState() {
        statusText.setText(R.string.disconnected);
        statusText.setTextColor(getResources().getColor(R.color.white));
        statusText.clearAnimation();

        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_not_connect);

        if (connectTimer != null) {
            isConnected();
        }

        foxImage.setVisibility(View.GONE);
        downloadText.setText(R.string.nullmb);
        uploadText.setText(R.string.nullmb);
        powerAnimation.setVisibility(View.GONE);
        powerAnimation.cancelAnimation();
        foxImage.setVisibility(View.VISIBLE);
        foxImage.setImageResource(R.drawable.power_ic);

        quickDialog.setVisibility(View.GONE);
        quickDialogArrow.setVisibility(View.GONE);

        connectButtonLayout.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new ServerInfoRefreshTask(this), 200);

        if (Prefs.db.getBoolean("cHJveHlfc2hhcmU=")) {
            countryLine.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }

        spacemanImage.setVisibility(View.GONE);

        foxAnimation.setVisibility(View.VISIBLE);
        foxAnimation.setAnimation(R.raw.sleep);
        foxAnimation.setRepeatCount(Integer.MAX_VALUE);
        foxAnimation.playAnimation();
    }

    @SuppressLint("SetTextI18n")
    public final void updateTraffic(boolean is_empty, String inKB, String outKB) {
        downloadText.setText(outKB);
        uploadText.setText(inKB);

        if (is_empty) {
            downloadText.setText("N/A KB/s");
            uploadText.setText("N/A KB/s");
        }
    }

    public static final void saveSelectedServer() {
        try {
            SharedPreferences.Editor editor = App.instance.getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE).edit();

            int position = Prefs.getSelectedServerIndex();

            JSONObject configDetails;
            configDetails = new JSONObject(getOvpnProfile(position));

            JSONObject serverDetails = new JSONObject(getServerDetails(position));
            configDetails.toString();
            editor.putString("aWQ=", String.valueOf(position));
            editor.putString("ZmlsZQ==", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(2), configDetails.getString(CryptoUtils.decode("ZmlsZQ==")))));
            editor.putString("dXNlcm5hbWU=", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(1), configDetails.getString(CryptoUtils.decode("dXNlcm5hbWU=")))));
            editor.putString("cGFzc3dvcmQ=", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(1), configDetails.getString(CryptoUtils.decode("cGFzc3dvcmQ=")))));
            editor.putString("c2VydmVycw==", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(1), configDetails.getString(CryptoUtils.decode("c2VydmVycw==")))));

            editor.putString("aHlkcmE=", configDetails.getString(CryptoUtils.decode("aHlkcmE=")));

            editor.putString("aG9zdA==", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(2), configDetails.getString(CryptoUtils.decode("aG9zdA==")))));
            editor.putString("cG9ydA==", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(2), configDetails.getString(CryptoUtils.decode("cG9ydA==")))));
            editor.putString("dXNlcg==", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(2), configDetails.getString(CryptoUtils.decode("dXNlcg==")))));
            editor.putString("cGFzcw==", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(2), configDetails.getString(CryptoUtils.decode("cGFzcw==")))));

            editor.putString("Y2l0eQ==", CryptoUtils.encode(serverDetails.getString(CryptoUtils.decode("Y2l0eQ=="))));
            editor.putString("Y291bnRyeQ==", CryptoUtils.encode(serverDetails.getString(CryptoUtils.decode("Y291bnRyeQ=="))));
            editor.putString("aW1hZ2U=", CryptoUtils.encode(serverDetails.getString(CryptoUtils.decode("aW1hZ2U="))));

            editor.putString("d2c=", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(2), configDetails.getString(CryptoUtils.decode("d2c=")))));
            editor.putString("YW5n", String.valueOf(CryptoUtils.encrypt(Prefs.keys.getKey(2), configDetails.getString(CryptoUtils.decode("YW5n")))));
            editor.putInt("cHJvdG8=", configDetails.getInt(CryptoUtils.decode("cHJvdG8=")));

            String.valueOf(configDetails.getInt(CryptoUtils.decode("cHJvdG8=")));

            editor.apply();
            String.valueOf(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        String language = Prefs.getLanguage();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Context context;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
            configuration.setLocale(locale);

            context = baseContext.createConfigurationContext(configuration);
        } else {
            Resources resources = baseContext.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            context = baseContext;
        }
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String countAdsKey = "request_count" + Prefs.getCurrentMinute();
        Prefs.db.putInt(countAdsKey, 0);
        Prefs.updateServers();
        setContentView(R.layout.activity_mains);

        instance = this;

        String languageToLoad = Prefs.getLanguage();
        Resources res = App.instance.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale locale = new Locale(languageToLoad);
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            App.instance.createConfigurationContext(config);
        } else {
            res.updateConfiguration(config, dm);
        }

        Prefs.db.putBoolean("onePressBack", false);
        if (!Prefs.db.getBoolean("init")) {
            Prefs.db.putBoolean("init", true);
        }

        if (!Prefs.getAdmobAppId().isEmpty()) {
            s.j(this, AdsInitListener.INSTANCE);
        }

        // Initialize AdsUtils
        Prefs.adsUtils = new AdsUtils(this);

        // Initialize views
        statusText = findViewById(R.id.centerImage);
        foxImage = findViewById(R.id.fox_img);
        spacemanImage = findViewById(R.id.img_spaceman);
        countryImage = findViewById(R.id.img_country);
        countryLayout = findViewById(R.id.layout_country);
        cityName = findViewById(R.id.city_name);
        mainLayout = findViewById(R.id.layout_main);
        splashLayout = findViewById(R.id.splash_layout);
        RelativeLayout waitLayout = findViewById(R.id.wait_layout);
        quickDialog = findViewById(R.id.quick_dialog2);
        quickDialogArrow = findViewById(R.id.quick_dialog_arrow2);
        LinearLayout quickDialogButton = findViewById(R.id.btn_restart);
        TextView quickDialogDismiss = findViewById(R.id.btn_dismiss);
        TextView quickDialogRestart = findViewById(R.id.txt_restart);
        downloadText = findViewById(R.id.txt_download);
        uploadText = findViewById(R.id.txt_upload);
        refreshButtonLayout = findViewById(R.id.refrshBtn);
        skeletonLayout = findViewById(R.id.skeletonLayout);
        @SuppressLint("WrongViewCast") TextView pbText = findViewById(R.id.pbText);
        @SuppressLint("WrongViewCast") TextView pbTextMain = findViewById(R.id.pbText);
        connectButtonLayout = findViewById(R.id.layout_connect_btn_sec);
        powerAnimation = findViewById(R.id.power_off_anim_id);
        LottieAnimationView chartAnim = findViewById(R.id.chart_anim);
        foxAnimation = findViewById(R.id.fox_animx);
        countryLine = findViewById(R.id.line_country);
        shareLayout = findViewById(R.id.layout_share);

        if (isConnected()) {
            Prefs.adsUtils.initAds();
            Prefs.adsUtils.loadAds();
            splashLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);

            setupListeners();
        } else {
            if (Prefs.isV2rayMode() && Prefs.v2ray.isRunning()) {
                setupListeners();
            } else {
                // Hide UI and show Splash layout
                mainLayout.setVisibility(View.GONE);
                splashLayout.setVisibility(View.VISIBLE);

                Prefs.adsUtils.initAds();
                Prefs.adsUtils.loadAds();

                if (!Prefs.isNetworkAvailable()) {
                    Toast.makeText(this, "No Internet Connection! ", Toast.LENGTH_LONG).show();

                    // Show Refresh Button
                    refreshButtonLayout.setVisibility(View.VISIBLE);
                    refreshButtonLayout.setOnClickListener(new RefreshClickListener(this));
                } else {
                    // Startup checks
                    if (Prefs.db.getInt("app_version_update") > Prefs.getAppVersionCode()) {
                        boolean enabledUpdate = Prefs.db.getBoolean("update_dialog");
                        String title = CryptoUtils.decode(Prefs.db.getString("update_title"));
                        String message = CryptoUtils.decode(Prefs.db.getString("update_message"));
                        String link = CryptoUtils.decode(Prefs.db.getString("update_link"));
                        String pn = CryptoUtils.decode(Prefs.db.getString("update_pn"));

                        int versionApp = Prefs.db.getInt("app_version_update");

                        if (Prefs.getAppVersionCode() != 0 && versionApp != 0 && enabledUpdate) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setTitle(title);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setCancelable(false);
                            builder.setMessage(message).setCancelable(false).setPositiveButton("Update now", new UpdateClickListener(link, pn, this));
                            AlertDialog alertDialog = builder.create();
                            // The buttons only exist once the dialog is shown
                            alertDialog.show();
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.GREEN);
                        }
                    } else {
                        new Handler().postDelayed(new SplashEndTask(this), 12000);
                        setupListeners();
                    }
                }
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(connectionState, new IntentFilter("connectionState"));
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, new IntentFilter("connectionState"));
        LocalBroadcastManager.getInstance(this).registerReceiver(v2rayReceiver, new IntentFilter("connectionStateV2ray"));
        LocalBroadcastManager.getInstance(this).registerReceiver(hydraReceiver, new IntentFilter("connectionStateHydra"));
    }

    public final void onVpnState(String status) {
        if (status == null) {
            return;
        }
        switch (status) {
            case "CONNECTED":
                setStatusText("connected");
                showConnectedState();
                break;
            case "NONETWORK":
            case "WAIT":
                showConnectingState(true);
                break;
            case "AUTH":
            case "EXITING":
                break;
            case "RECONNECTING":
                setStatusText("connecting");

                if (Prefs.isCustomConfigMode()) {
                    if (connectTimer != null) {
                        connectTimer.cancel();
                    }

                    autoSwitchServer();
                } else {
                    showConnectingState(false);
                }
                break;
            case "AUTH_FAILED":
                autoSwitchServer();
                break;
            case "DISCONNECTED":
                setStatusText("connect");

                OpenVPNService.T = "";

                showDisconnectedState();

                Intent intent2 = new Intent("android.intent.action.MAIN");
                intent2.setComponent(new ComponentName(getApplicationContext().getPackageName(), getApplicationContext().getPackageName() + ".activity.MainActivity"));
                Prefs.showNotification(true, false, "you are not protect!", "Click to connect, Sample Shield", intent2);
                break;
        }
    }

    public BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = null;
            try {
                status = intent.getStringExtra("state");
                onVpnState(status);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String duration = "";
            String byteIn = "";
            String byteOut = "";

            try {
                duration = intent.getStringExtra("duration");
                byteIn = intent.getStringExtra("byteIn");
                byteOut = intent.getStringExtra("byteOut");
                updateTraffic(false, byteOut, byteIn);
            } catch (Exception e) {
                updateTraffic(true, byteOut, byteIn);
                e.printStackTrace();
            }
        }
    };

    public BroadcastReceiver v2rayReceiver = new BroadcastReceiver() {
        public static final int DEFAULT_STATE = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra("state", DEFAULT_STATE);
            String.valueOf(state);
            switch (state) {
                case 31:
                    if (!Prefs.isConnectifyEnabled()) {
                        new Handler().postDelayed(new V2rayConnectedTask(MainActivity.this), 200);
                    } else {
                        showConnectingState(true);
                        if (Prefs.v2rayRestarting) {
                            Prefs.v2rayRestarting = false;
                            Prefs.v2ray.OnServiceCheck();
                            Prefs.connectRequested = true;
                            showConnectedState();
                        } else {
                            new Handler().postDelayed(V2rayCheckTask.INSTANCE, 200);
                        }
                    }
                    break;
                case 41:
                    if (Prefs.v2rayRestarting) {
                        return;
                    } else {
                        new Handler().postDelayed(new V2rayDisconnectedTask(MainActivity.this), 100);
                    }
                    break;
                case 61: {
                    long timeSpent = intent.getLongExtra("result", 0);
                    String.valueOf(timeSpent);
                    Prefs.v2rayRestarting = true;
                    Prefs.v2ray.startV2Ray(App.instance, true, true);
                    new Handler().postDelayed(V2rayStartTask.INSTANCE, 120);
                    break;
                }
                case 62: {
                    long timeSpent = intent.getLongExtra("result", 0);
                    String.valueOf(timeSpent);
                    autoSwitchServer();
                    break;
                }
            }
        }
    };

    public BroadcastReceiver hydraReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");

            switch (state) {
                case "CONNECTED":
                    if (connectTimer != null) {
                        connectTimer.cancel();
                        countdownActive = false;
                    }
                    connectVpn();
                    break;

                case "DISCONNECTED":
                    break;
            }
        }
    };

    public MainActivity() {
        // Tunnel UP/DOWN receiver; it is created but never registered
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String state = intent.getStringExtra("state");
                if (state.equals("UP")) {
                    showConnectingState(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isConnected()) {
                                ConfigRequest request = new ConfigRequest(new TunnelCheckListener(MainActivity.this), new TunnelCheckErrorListener(MainActivity.this));
                                Volley.newRequestQueue(App.instance).add(request);
                            }
                        }
                    }, 100);
                } else if (state.equals("DOWN")) {
                    Prefs.db.putBoolean("wgalive", false);
                    showDisconnectedState();
                }
            }
        };
    }

    public final void setStatusText(String status) {
        String text = "";

        switch (status) {
            case "connect":
                text = getString(R.string.connect);
                break;

            case "connecting":
                text = getString(R.string.connecting);
                break;

            case "connected":
                return;

            case "tryDifferentServer":
                text = "Try Different\nServer";
                break;

            case "loading":
                text = "Loading Server..";
                break;

            case "invalidDevice":
                text = "Invalid Device";
                break;

            case "authenticationCheck":
                text = "Authentication \n Checking...";
                break;

            default:
                return;
        }

        statusText.setText(text);
    }

    public final boolean stopVpn() {
        try {

            Prefs.v2ray.startV2Ray(App.instance, true, true);

            if (isOpenVpnConnected()) {
                OpenVpnControl.disconnect();
                if (OpenVPNService.I1()) {
                    OpenVPNService.f2(App.instance);
                }
            }

            if (Prefs.isV2rayMode()) {
                if (OpenVPNService.I1()) {
                    OpenVPNService.f2(App.instance);
                }

                Prefs.v2ray.startV2Ray(App.instance, true, true);
                showDisconnectedState();
                setStatusText("connect");
                return true;
            } else if (Prefs.isOpenVpnMode()) {
                if (isOpenVpnConnected()) {
                    OpenVpnControl.disconnect();
                }
                showDisconnectedState();
                setStatusText("connect");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void ShareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String shareMessage = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample Shield");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "Share Sample Shield with friends"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshServerInfo();

        if (statusText.getText().toString().equals("CONNECTING…")) {
            if (OpenVPNService.T.equals("CONNECTED")) {
                showConnectedState();
            }
        }
        if (statusText.getText().toString().equals(R.string.connecting)) {
            if (isConnected()) {
                showConnectingState(true);
            }
        }

        // Check random IDs only when a new day comes
        if (Prefs.db.getInt("current_days") != Prefs.getCurrentDay()) {
            // Update current day first to make sure it only got updated once a day
            Prefs.db.putInt("current_days", Prefs.getCurrentDay());

            // Check if random admob ids on main ads are enabled
            if (Prefs.db.getBoolean("admob_main_random")) {

                // Prevent admob custom ints from initializing more than once
                if (!Prefs.db.getBoolean("init_customInts")) {
                    Prefs.db.putBoolean("init_customInts", true);
                } else {
                    // Check for available ad ids
                    if (Prefs.isInterstitialEnabled() && Prefs.getInterstitialAdId(true) != null && !Prefs.getInterstitialAdId(true).isEmpty()) {
                        AdRequestConfig.Builder loaderBuilder = new AdRequestConfig.Builder();
                        AdRequestConfig loader = new AdRequestConfig(loaderBuilder);
                        k5.a_2.b(this, Prefs.getInterstitialAdId(false), loader, new InterstitialLoadHandler(this));
                    }
                }
            }
        }

        Prefs.v2ray.isRunning();
        new Handler().postDelayed(new StateSyncTask(this), 100);

        if (Prefs.db.getInt("last_update_configs_tired") != Integer.parseInt(Prefs.getConfigUpdateTime())) {
            if (!Prefs.isNetworkAvailable()) {
                return;
            }
            serverProgressDialog = new ProgressDialog(this);
            serverProgressDialog.setCancelable(false);
            serverProgressDialog.setMessage("Receiving new servers...");
            if (serverProgressDialog != null) {
                new Handler().postDelayed(ServerDialogShowTask.INSTANCE, 100);
                new Handler().postDelayed(ServerDialogDismissTask.INSTANCE, 5000);
            }
            Prefs.updateServers();
        }

        if (nativeAd == null) {
            loadAds();
        }
    }

    public final void loadAds() {
        // Check for internal ads
        if (Prefs.db.getBoolean("internal_ads")) {
            skeletonLayout.setVisibility(View.GONE);

            LinearLayout adlayout = (LinearLayout) findViewById(R.id.ad_internal);
            ImageView icon = (ImageView) findViewById(R.id.internal_icon);
            ImageView banner = (ImageView) findViewById(R.id.internal_banner);
            TextView title = (TextView) findViewById(R.id.internal_title);
            TextView msg = (TextView) findViewById(R.id.internal_message);
            Button btn = (Button) findViewById(R.id.internal_btn);

            adlayout.setVisibility(View.VISIBLE);
            title.setText(String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), Prefs.db.getString("internal_ads_title"))));
            msg.setText(String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), Prefs.db.getString("internal_ads_message"))));
            btn.setText(String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), Prefs.db.getString("internal_ads_btn_text"))));
            // Load the ad icon into the image view
            String ad = String.valueOf(CryptoUtils.decrypt(Prefs.keys.getKey(1), Prefs.db.getString("internal_ads_icon")));
            Glide.with(this).load(ad).into(icon);
            banner.setVisibility(View.GONE);
            btn.setOnClickListener(new InternalAdClickListener(this));
            adlayout.setOnClickListener(new InternalAdClickListener(this));
        } else {
            // Check for admob min request
            if (Integer.parseInt(Prefs.getCurrentMinute()) == Prefs.db.getInt("lastMinLoadNativeAd")) {
                Prefs.getCurrentMinute();
                String.valueOf(Prefs.db.getInt("lastMinLoadNativeAd"));
                return;
            }

            if (Prefs.db.getBoolean("admob_is_native") && !Prefs.getNativeAdId(true).isEmpty()) {
                skeletonLayout.post(new SkeletonLoadTask(skeletonLayout)); // Loading mode
                Prefs.db.putInt("lastMinLoadNativeAd", Integer.parseInt(Prefs.getCurrentMinute()));

                String NATIVE_AD_ID = Prefs.getNativeAdId(false);
                h5.m_2 clientApi = o_2.f.b;
                w00 adapterCreator = new w00();
                f0 loaderBuilder = (f0) new h5.i_2(clientApi, this, NATIVE_AD_ID, adapterCreator).d(this, false);

                NativeAdListener nativeAdListener = new NativeAdListener(this);
                try {
                    loaderBuilder.l3(new n30(nativeAdListener));
                } catch (RemoteException e) {
                    m90.h("Failed to add google native ad listener", e);
                }

                z4.c_2 adListener = new z4.c_2() {
                    @Override
                    public void c(AdLoadError error) {
                        skeletonLayout.a();
                        skeletonLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void e() {
                        skeletonLayout.a();
                        skeletonLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void I() {

                    }
                };
                try {
                    loaderBuilder.o2(new o3_2(adListener));
                } catch (RemoteException e) {
                    m90.h("Failed to set AdListener.", e);
                }

                z4.d_2 nativeAdLoader;
                try {
                    nativeAdLoader = new z4.d_2(this, loaderBuilder.a());
                } catch (RemoteException e) {
                    m90.e("Failed to build AdLoader.", e);
                    w2_2 fallback = new w2_2(new x2_2());
                    nativeAdLoader = new z4.d_2(this, fallback);
                }

                AdRequestConfig.Builder builder = new AdRequestConfig.Builder();

                AdRequestConfig adRequest = new AdRequestConfig(builder);
                nativeAdLoader.a(adRequest);

                Prefs.db.putInt("lastMinLoadNativeAd", Integer.parseInt(Prefs.getCurrentMinute()));
                return;
            }
        }
    }


    @Override
    public final void onDestroy() {
        if (nativeAd != null) {
            nativeAd.a();
        }

        if (OpenVPNService.I1() && !isOpenVpnConnected()) {
            OpenVPNService.f2(App.instance);
            if (isOpenVpnConnected()) {
                OpenVpnControl.disconnect();
            }
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(v2rayReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hydraReceiver);
        super.onDestroy();
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (connectTimer != null) {
            connectTimer.cancel();
            countdownActive = false;
        }
        finish();
    }

    public void OpenTelegram(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplechannel"));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            connectVpn();
        } else {
            stopVpn();
            showDisconnectedState();
            Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }
}
