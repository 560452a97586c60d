/*
 * Robolectric tests of the splash screen's monthly download, served by a local HTTP server at the
 * tips URL. The month key in AdHelper's saved values decides whether Splash downloads. Each test
 * clears it or sets it to fetched to choose the path, and store fills the database as a download
 * would. AsyncTask work runs inline, and a server that was started is stopped after each test.
 */
package logger.daily.beauty.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tipsserver.TipsServer;
import unnamed.AdHelper;
import unnamed.Tip;
import unnamed.TipDatabase;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** Stores tips as a download would. */
    static void store(Context context, Tip... tips) {
        TipDatabase dh = new TipDatabase(context);
        dh.open();
        for (Tip tip : tips)
            dh.addTip(tip);
        dh.close();
    }

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // Tests that leave the server down never start it, so server stays null.
        if (server != null)
            server.stop(0);
    }

    private Splash startSplash() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    private int faceTips() {
        TipDatabase dh = new TipDatabase(app);
        dh.open();
        int count = dh.getTipsByCategory("FACE").size();
        dh.close();
        return count;
    }

    @Test
    public void firstRunFetchesStoresAndOpensMainWithAFreshTip() throws Exception {
        server = TipsServer.start(app.getString(R.string.tips_url));
        Splash splash = startSplash();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.txtFetchingTips).getVisibility());
        assertEquals(2, faceTips());
        assertEquals("fetched", AdHelper.getSavedValue(Splash.monthKey, app));
        assertTrue(splash.isFinishing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The fresh tip in the extra is the lowest id never shown, and its heading must be Cool
        // Water Rinse.
        assertEquals("Cool Water Rinse", screen.headingView.getText().toString());
    }

    @Test
    public void aDownloadInALaterMonthKeepsTheStoredTipsAndWhatWasShown() throws Exception {
        server = TipsServer.start(app.getString(R.string.tips_url));
        // The first run shows the fresh tip and marks it shown; clearing the month key then forces
        // a second download.
        Robolectric.buildActivity(MainActivity.class, shadowOf(startSplash()).getNextStartedActivity()).setup();
        AdHelper.saveValue(Splash.monthKey, null, app);

        // Re-inserting the same ids is ignored, so the count stays at 2, the shown values survive,
        // and the fresh tip moves on to id 2.
        Tip fresh = shadowOf(startSplash()).getNextStartedActivity().getParcelableExtra("tip_details");

        assertEquals(2, faceTips());
        assertEquals(2, fresh.getId());
    }

    @Test
    public void laterRunInTheSameMonthOpensMainAfterTheDelayWithoutDownload() throws Exception {
        store(app, new Tip(1, "Stored", "A stored tip.", "FACE"));
        AdHelper.saveValue(Splash.monthKey, "fetched", app);

        Splash splash = startSplash();

        assertEquals(View.GONE, splash.findViewById(R.id.txtFetchingTips).getVisibility());
        // Nothing starts at once; after sleeping past the splash delay, MainActivity starts.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Thread.sleep(1500);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no extras, MainActivity falls back to the tip shown last.
        assertNull(main.getExtras());
    }

    @Test
    public void serverDownWithStoredTipsGoesOnWithoutSavingTheMonth() {
        store(app, new Tip(1, "Stored", "A stored tip.", "FACE"));

        // No server runs, so the download fails; the stored tip lets Splash go on, but the month
        // key stays unset so the next start tries again.
        Intent main = shadowOf(startSplash()).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(AdHelper.getSavedValue(Splash.monthKey, app));
    }

    @Test
    public void serverDownWithoutTipsTellsTheUserAndSavesNothing() {
        // With no server and no tips, no screen starts, and the failure dialog's button finishes
        // the splash.
        Splash splash = startSplash();

        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(AdHelper.getSavedValue(Splash.monthKey, app));
        assertEquals(app.getString(R.string.tips_not_fetched), shadowOf(AdHelper.dialog).getMessage().toString());
        AdHelper.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(splash.isFinishing());
    }
}
