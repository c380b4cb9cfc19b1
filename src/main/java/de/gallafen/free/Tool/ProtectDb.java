/*
 * Thin typed wrapper over the private SharedPreferences file protect_db. Each call fetches the
 * file through App.instance, so none may run before App.onCreate. Absent keys read as false, 0 or
 * "", and writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package de.gallafen.free.Tool;

import android.content.Context;
import android.content.SharedPreferences;

import de.gallafen.free.App;

/**
 * The app's key-value store.
 */
public class ProtectDb {

    private SharedPreferences prefs() {
        return App.instance.getSharedPreferences("protect_db", Context.MODE_PRIVATE);
    }

    /**
     * Reading a key with a type other than the one it was written with throws ClassCastException.
     */
    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    // The user's own OpenVPN profile, "" when none is stored
    public String getOpenVpnConfig() {
        return getString("openvpn_config");
    }
}
