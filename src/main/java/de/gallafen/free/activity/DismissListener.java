/*
 * Dialog click listener that dismisses whichever dialog it is attached to, for any button.
 */
package de.gallafen.free.activity;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
