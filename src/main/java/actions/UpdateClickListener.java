/*
 * Dialog button handler for an update prompt that takes the link, the package name pn and the
 * activity at construction. A click first tries a market details URI for pn and only falls back to
 * a plain view of link when no activity can handle that URI.
 */
package actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// "Update now": the store page of the package, or the link when no store is there
public final class UpdateClickListener implements DialogInterface.OnClickListener {

    private final String link;
    private final String pn;
    private final Activity activity;

    public UpdateClickListener(String link, String pn, Activity activity) {
        this.link = link;
        this.pn = pn;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pn)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
