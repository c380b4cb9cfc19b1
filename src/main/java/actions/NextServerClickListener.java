package actions;

import android.view.View;

import de.gallafen.free.activity.MainActivity;

import util.Prefs;

// Tap on the country: the next server, and a reconnect to it
public final class NextServerClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public NextServerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The selection is saved and newServer set first, so the refresh that follows already sees
        // both.
        MainActivity.saveSelectedServer();
        Prefs.db.putBoolean("newServer", true);
        activity.refreshServerInfo();
    }
}
