package la;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.gallafen.free.activity.MainActivity;

import helper.CryptoUtils;

import util.Prefs;

// Opens the internal ad's link
public final class m_2 implements View.OnClickListener {

    private final MainActivity activity;

    public m_2(MainActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String link = CryptoUtils.decrypt(Prefs.keys.getKey(1), Prefs.db.getString("internal_ads_link"));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
