package logger.utils.ad;

import android.app.Activity;

import adnetwork.InterstitialAd;

/** Base of the screens that show interstitial ads from the ad network. */
public class InterstitialAdActivity extends Activity {
    public InterstitialAd interstitialAd;

    /** Requests an interstitial from the ad network. */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.load();
    }

    /** Shows the interstitial once one has loaded. */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
