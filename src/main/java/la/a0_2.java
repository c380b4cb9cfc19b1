package la;

import de.gallafen.free.activity.MainActivity;

public final class a0_2 implements Runnable {

    public static final a0_2 a = new a0_2();

    @Override
    public void run() {
        MainActivity.serverProgressDialog.dismiss();
    }
}
