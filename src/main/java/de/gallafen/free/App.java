/*
 * Application class that publishes itself in onCreate; the static helpers read App.instance, which
 * is null until then.
 */
package de.gallafen.free;

import android.app.Application;

public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
