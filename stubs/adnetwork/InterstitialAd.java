package adnetwork;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the ad network's SDK, an ad service that is not rebuilt here. It makes no network
 * call: an interstitial loads at once, for a request that carries the advertising ID it was handed,
 * and shows as a plain dialog naming that request.
 */
public class InterstitialAd {
    private static String advertisingId;
    private static boolean limitAdTracking;
    private final Activity activity;
    private String request;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    /** The device's advertising ID and limit-ad-tracking flag, which go with every later request. */
    public static void setAdvertisingId(String id, boolean limited) {
        advertisingId = id;
        limitAdTracking = limited;
    }

    public void load() {
        request = "advertising ID " + advertisingId + (limitAdTracking ? ", ad tracking limited" : "");
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage(request)
                .setPositiveButton("Close", null).show();
    }
}
