/*
 * On click, decrypts the stored internal_ads_link setting with key 1 and opens the result through
 * an ACTION_VIEW intent started from the MainActivity.
 */
package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.gallafen.free.activity.MainActivity;

import helper.CryptoUtils;

import util.Prefs;

// Opens the internal ad's link
public final class InternalAdClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public InternalAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The link is read and decrypted at each click, so a value written by a later config fetch
        // is used without rebuilding the listener.
        String link = CryptoUtils.decrypt(Prefs.keys.getKey(1), Prefs.db.getString("internal_ads_link"));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
