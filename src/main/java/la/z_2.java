package la;

import de.gallafen.free.activity.MainActivity;

public final class z_2 implements Runnable {

    public static final z_2 a = new z_2();

    @Override
    public void run() {
        MainActivity.serverProgressDialog.show();
    }
}
