/*
 * Walks the app from its launcher intent to MainActivity, with a local tips server and a fake
 * advertising-ID service bound for the Play services intent. Each started intent is turned into
 * the next screen until the main screen is reached, and its tip is printed.
 */
package logger.daily.beauty.tips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playservices.AdvertisingIdService;
import tipsserver.TipsServer;

/**
 * The README's start, which the test command leaves out (no surefire pattern matches its name):
 * it launches the launcher activity and each screen the app starts, up to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TipsServer.start(app.getString(R.string.tips_url));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService(false));

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The first pass already has the launcher intent. Later passes poll every 50 ms, idling
        // the main looper, up to 200 times (about 10 seconds) for the screen's next started
        // activity.
        while (!(screen instanceof MainActivity)) {
            for (int wait = 0; next == null && wait < 200; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Clearing next makes the following pass wait for the new screen's own start.
            next = null;
        }
        MainActivity main = (MainActivity) screen;
        System.out.println("Heading: " + main.headingView.getText() + "\nTip: " + main.tipView.getText());
    }
}
