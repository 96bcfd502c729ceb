package app.ads;

import android.app.Activity;

import com.personal.adsdk.ADS_SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * This request sends four form params taken from the splash activity and its context.
 */
public class SplashConfigRequest extends m2.i_2 {

    public final ADS_SplashActivity activity;
    public final Activity context;

    public SplashConfigRequest(ADS_SplashActivity activity,
                        int method,
                        String url,
                        l2.p_2.b_2 success,
                        l2.p_2.a_2 error,
                        Activity context) {
        super(method, url, success, error);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Map<String, String> j() {
        // A new map is built on each call, with values read at that moment.
        Map<String, String> params = new HashMap<>();
        params.put("PHSUGSG6783019KG", context.getPackageName());
        params.put("AFHJNTGDGD563200K", ADS_SplashActivity.buildRequestParam(activity, context));
        // requestCode is sent as its decimal string.
        params.put("DTNHGNH7843DFGHBSA", String.valueOf(activity.requestCode));
        params.put("DBMNBXRY4500991G", activity.requestData);
        return params;
    }
}
