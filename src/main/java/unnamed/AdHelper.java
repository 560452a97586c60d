package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Button;

import com.google.android.gms.internal.ads_identifier.AdvertisingIdProxy;

import adnetwork.InterstitialAd;

/** Saved values, the app's message dialog and the ad setup. */
public class AdHelper {
    /** The dialog that showDialog showed last. */
    public static AlertDialog dialog;

    private static SharedPreferences savedValues(Context context) {
        return context.getSharedPreferences("AdHelper", Context.MODE_PRIVATE);
    }

    /** The value saved under key, or null when none is. */
    public static String getSavedValue(String key, Context context) {
        return savedValues(context).getString(key, null);
    }

    public static void saveValue(String key, String value, Context context) {
        savedValues(context).edit().putString(key, value).apply();
    }

    /** Shows message in a dialog and hands back the dialog's button, for the caller to attach its click. */
    public static Button showDialog(Activity activity, String message) {
        dialog = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Binds Google Play services' advertising-ID service. Once it is connected, the advertising ID
     * and the limit-ad-tracking flag are read through AdvertisingIdProxy and handed to the ad network
     * for its requests. Without the service, ads are requested without an ID.
     */
    public static void initialize(Activity activity) {
        final Context context = activity.getApplicationContext();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    AdvertisingIdProxy advertisingIdService = new AdvertisingIdProxy(service);
                    InterstitialAd.setAdvertisingId(advertisingIdService.getId(), advertisingIdService.isLimitAdTrackingEnabled(true));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
