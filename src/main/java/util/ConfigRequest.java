/*
 * Volley GET request for the URL in the config_url string resource that hands the body to the
 * given listeners as a String; the tests serve their config on that URL's port.
 */
package util;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import de.gallafen.free.App;
import de.holdvpnlite.app.R;

// A request to the config server
public final class ConfigRequest extends StringRequest {

    public ConfigRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, App.instance.getString(R.string.config_url), listener, errorListener);
    }
}
