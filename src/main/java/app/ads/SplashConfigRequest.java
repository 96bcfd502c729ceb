/*
 * A Volley string request for the splash configuration. Its form carries the context's package
 * name, a value from ADS_SplashActivity.buildRequestParam, the activity's visit type and its app
 * signature. Volley reads getParams for the body only on POST or PUT. Results and errors go to the
 * listeners passed to the constructor.
 */
package app.ads;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.personal.adsdk.ADS_SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashConfigRequest extends StringRequest {

    public final ADS_SplashActivity activity;
    public final Activity context;

    public SplashConfigRequest(ADS_SplashActivity activity,
                        int method,
                        String url,
                        Response.Listener<String> success,
                        Response.ErrorListener error,
                        Activity context) {
        super(method, url, success, error);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, so the values reflect the activity's fields when
        // Volley encodes the body, not when the request was made.
        Map<String, String> params = new HashMap<>();
        params.put("PHSUGSG6783019KG", context.getPackageName());
        params.put("AFHJNTGDGD563200K", ADS_SplashActivity.buildRequestParam(activity, context));
        // The visit type is sent as its decimal string.
        params.put("DTNHGNH7843DFGHBSA", String.valueOf(activity.visitType));
        params.put("DBMNBXRY4500991G", activity.appSignature);
        return params;
    }
}
