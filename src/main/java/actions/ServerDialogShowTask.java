/*
 * Shared Runnable that shows the static MainActivity.serverProgressDialog, the counterpart of
 * ServerDialogDismissTask.
 */
package actions;

import de.gallafen.free.activity.MainActivity;

public final class ServerDialogShowTask implements Runnable {

    public static final ServerDialogShowTask INSTANCE = new ServerDialogShowTask();

    @Override
    public void run() {
        MainActivity.serverProgressDialog.show();
    }
}
