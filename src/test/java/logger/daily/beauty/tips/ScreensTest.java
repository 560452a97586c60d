/*
 * Robolectric tests of the main screen, the category screens, the tip list, a single tip and the
 * about screen. Each test starts from the same three stored tips, two FACE and one LIP. AsyncTask
 * work runs inline, so the tasks have finished when setup returns. Helpers build screens through
 * the full lifecycle and read back the shown image, a view's text and the tip the database records
 * as shown last.
 */
package logger.daily.beauty.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import playservices.AdvertisingIdService;
import unnamed.AdHelper;
import unnamed.Tip;
import unnamed.TipDatabase;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TipDatabase dh = new TipDatabase(app);

    @Before
    public void storeTips() {
        // Runs each AsyncTask's background work at once on the calling thread instead of on a
        // pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Ids 1 and 3 are FACE, so the FACE list has two rows and Cool Rinse is the second.
        SplashTest.store(app, new Tip(1, "Cleanser", "Wash twice a day.", "FACE"),
                new Tip(2, "Lip Balm", "Keep lips soft.", "LIP"), new Tip(3, "Cool Rinse", "Rinse with cool water.", "FACE"));
    }

    private MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity startWithExtra(String name, Tip tip) {
        return start(new Intent(app, MainActivity.class).putExtra(name, tip));
    }

    private int shownImage(MainActivity screen) {
        // The resource id the tip image was created from, which the tests compare with drawable
        // ids.
        return shadowOf(screen.tipImage.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The store link, the back key and the up arrow, which ViewTips and ViewTips2 both have. */
    private static void checkStoreLinkBackAndUp(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.imgEasyTransaction).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A fresh activity is needed for the up arrow, because the first one is already finishing
        // after back.
        activity = Robolectric.buildActivity(screen).setup().get();
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the tip with the highest shown value; getLatestTip returns null when nothing was
     * shown, so getId would then throw a NullPointerException.
     */
    private int latestTipId() {
        dh.open();
        int id = dh.getLatestTip().getId();
        dh.close();
        return id;
    }

    @Test
    public void extrasShowTheHandedTipWithItsImageMarkItShownAndShowAnAd() {
        // The image extra is the picture expected on screen, next to the handed tip's text.
        MainActivity screen = start(new Intent(app, MainActivity.class).putExtra("image", R.drawable.lips)
                .putExtra("tip_details", new Tip(2, "Lip Balm", "Keep lips soft.", "LIP")));

        assertEquals("Keep lips soft.", screen.tipView.getText().toString());
        assertEquals(R.drawable.lips, shownImage(screen));
        // Showing a tip records it as shown, so tip 2 becomes the latest.
        assertEquals(2, latestTipId());
        assertTrue(screen.interstitialAd.isLoaded());
        // The interstitial is expected to appear as the latest alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void extrasWithoutATipShowANewTipFromTheDatabaseWithTheLauncherIcon() {
        // Without tip_details the screen falls back to getNewTip; with nothing shown yet, that is
        // id 1, the lowest id at shown 0.
        MainActivity screen = startWithExtra("other", null);

        assertEquals("Cleanser", screen.headingView.getText().toString());
        assertEquals(R.drawable.ic_launcher, shownImage(screen));
        assertEquals(1, latestTipId());
    }

    @Test
    public void withoutExtrasTheTipShownLastShowsWithItsCategoryImage() {
        // Tip 2 and then tip 1 are marked shown, so tip 1 has the highest shown value and an
        // intent without extras must show it with the FACE image.
        startWithExtra("tip_details", new Tip(2, "Lip Balm", "Keep lips soft.", "LIP"));
        startWithExtra("tip_details", new Tip(1, "Cleanser", "Wash twice a day.", "FACE"));

        MainActivity screen = start(new Intent(app, MainActivity.class));

        assertEquals("Cleanser", screen.headingView.getText().toString());
        assertEquals(R.drawable.face, shownImage(screen));
    }

    @Test
    public void backgroundFollowsTheWeekdayAndTheGivenFontsAndFadeAreApplied() {
        // Indexed by DAY_OF_WEEK - 1, so Sunday (1) maps to Red at index 0 and Saturday (7) to
        // Purple at index 6.
        int[] dayColors = {R.color.Red, R.color.Yellow, R.color.Pink, R.color.Green, R.color.Orange,
                R.color.LightBlue, R.color.Purple};
        // Only create() runs here; the checks need nothing from later lifecycle steps.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).create().get();

        int expected = app.getColor(dayColors[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        assertEquals(expected, ((ColorDrawable) screen.mainLayout.getBackground()).getColor());
        assertEquals("SEASRN__.ttf",
                shadowOf(screen.headingView.getTypeface()).getFontDescription().getFamilyName());
        TextView todaysTip = screen.findViewById(R.id.txtTodaysTip);
        assertEquals("AmaticSC-Regular.ttf", shadowOf(todaysTip.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(screen.tipImage.getAnimation() instanceof AlphaAnimation);
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity screen = start(new Intent(app, MainActivity.class));

        screen.onBackPressed();
        assertEquals("Please BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms is just past the two-second window, so the first press has expired and the next
        // press only shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buttonsOpenTheCategoriesAndTheAboutScreen() {
        MainActivity screen = start(new Intent(app, MainActivity.class));

        screen.findViewById(R.id.btnViewTips).performClick();
        assertEquals(ViewTips.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ViewGroup layout = screen.mainLayout;
        // The about button is taken to be the layout's last child.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertEquals(AboutMe.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailingAdSetupSaysSorryAndTheScreenGoesOn() {
        // bindService throws, so the ad setup fails during onCreate; the screen should show the
        // exception message after Sorry and still wire its buttons.
        shadowOf(app).setThrowInBindService(new SecurityException("not allowed"));

        MainActivity screen = start(new Intent(app, MainActivity.class));

        assertEquals("Sorry\nnot allowed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btnViewTips).hasOnClickListeners());
    }

    @Test
    public void adRequestsCarryTheAdvertisingIdReadFromPlayServices() {
        AdvertisingIdService playServices = new AdvertisingIdService(true);
        // Binding the Play services intent yields this fake service's binder, so the ID and the
        // flag reach InterstitialAd through AdvertisingIdProxy.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), playServices);
        start(new Intent(app, MainActivity.class));
        // Idling delivers onServiceConnected, which runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(ViewTips.class).setup();

        // The ad dialog's message reflects the ID and the limit flag the ad network was given.
        assertEquals("advertising ID " + playServices.getAdvertisingId() + ", ad tracking limited",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void eachCategoryOpensItsTipListAndAnAdShows() {
        // Pairs each row id with the category it must select, index by index.
        int[] rows = {R.id.linearFace, R.id.linearHair, R.id.linearLips, R.id.linearTeeth, R.id.linearHands,
                R.id.linearLegs, R.id.linearSkin, R.id.lineaNail, R.id.linearEyes};
        String[] categories = {"FACE", "HAIR", "LIP", "TEETH", "HAND", "LEG", "SKIN", "NAIL", "EYE"};
        ViewTips screen = Robolectric.buildActivity(ViewTips.class).setup().get();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            assertEquals(categories[i], ViewTips.selectedCategory);
            assertEquals(ViewTips2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void categoriesAndTipListLinkToTheStoreAndCloseOnBackAndUp() {
        ViewTips.selectedCategory = "FACE";
        checkStoreLinkBackAndUp(ViewTips.class);
        checkStoreLinkBackAndUp(ViewTips2.class);
    }

    @Test
    public void tipListNumbersTheCategorysTipsFromOneAndOpensTheChosenTip() {
        ViewTips.selectedCategory = "FACE";
        ViewTips2 list = Robolectric.buildActivity(ViewTips2.class).setup().get();

        // Only the two FACE tips are listed; rowid numbers rows from 1, so position 1 is row 2,
        // Cool Rinse, whose tip id is 3.
        assertEquals(2, list.tipList.getCount());
        Map<?, ?> second = (Map<?, ?>) list.tipList.getItemAtPosition(1);
        assertEquals("2", second.get("rowid"));
        assertEquals("Cool Rinse", second.get("HEADING"));
        shadowOf(list.tipList).performItemClick(1);
        // ViewTips3 is built from the intent the list started, so the HEADING and TIP extras are
        // exactly what the list sends.
        ViewTips3 tip = Robolectric.buildActivity(ViewTips3.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Cool Rinse", text(tip, R.id.txtHeadingList));
        assertEquals("Rinse with cool water.", text(tip, R.id.txtip));
        assertTrue(shadowOf(tip).clickMenuItem(android.R.id.home));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void anEmptyCategoryShowsTheNoTipsDialogWhoseButtonDismissesIt() {
        // No stored tip is NAIL, so the list is empty and the no-tips dialog opens.
        ViewTips.selectedCategory = "NAIL";
        ViewTips2 list = Robolectric.buildActivity(ViewTips2.class).setup().get();

        assertEquals(0, list.tipList.getCount());
        assertTrue(shadowOf(AdHelper.dialog).getMessage().toString().startsWith("No Tips Available"));
        AdHelper.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(AdHelper.dialog.isShowing());
    }

    @Test
    public void aboutShowsItsText() {
        AboutMe about = Robolectric.buildActivity(AboutMe.class).setup().get();

        // The about layout's root, the first child of the content frame, is taken to be the text
        // view.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
    }
}
