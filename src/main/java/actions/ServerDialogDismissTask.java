/*
 * Shared Runnable that dismisses the static MainActivity.serverProgressDialog; that field must be
 * set before it runs.
 */
package actions;

import de.gallafen.free.activity.MainActivity;

public final class ServerDialogDismissTask implements Runnable {

    public static final ServerDialogDismissTask INSTANCE = new ServerDialogDismissTask();

    @Override
    public void run() {
        MainActivity.serverProgressDialog.dismiss();
    }
}
