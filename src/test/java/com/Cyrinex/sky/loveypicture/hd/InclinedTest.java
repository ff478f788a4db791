/*
 * Drives the rate-or-ad screen, inclined, under Robolectric: open() clicks the bubble on a mesa
 * gallery and builds inclined from the intent the gallery starts. Tests write mesa's shared
 * preferences before opening the screen and then check its layout, image and buttons against those
 * values. Clicks are checked through the next started activity, the finishing flag and the
 * counters the screen writes back to prefs. Loops zero each counter after use so the next case
 * starts from the defaults. The supplier wait screen and the cabaret screen are also built on
 * their own to check their content.
 */
package com.Cyrinex.sky.loveypicture.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The rate-or-ad screen as the gallery opens it, the wait screen and cabaret. */
@RunWith(RobolectricTestRunner.class)
public class InclinedTest {
    /**
     * Built fresh before each test; its prefs are the same store the rate-or-ad screen reads and
     * writes, so edits made here steer what open() builds.
     */
    mesa gallery;
    SharedPreferences prefs;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the gallery's own start work, which writes its
        // settings and resets its counters in prefs, is done before any test edits them.
        gallery = Robolectric.buildActivity(mesa.class).setup().get();
        prefs = gallery.prefs;
    }

    /** Sets the selected wallpaper, which opens the rate-or-ad screen. */
    ActivityController<inclined> open() {
        gallery.findViewById(R.id.bubble).performClick();
        // Each call takes one intent off the gallery's started-activity queue and builds a new
        // screen from it, so a test that calls open() twice gets two separate screens.
        return Robolectric.buildActivity(inclined.class, shadowOf(gallery).getNextStartedActivity()).setup();
    }

    /**
     * Checks the two layouts: with close true, irfan is gone, ramakanta is shown and websites is
     * centred; with close false, irfan shows, ramakanta is gone and websites sits at the parent's
     * right.
     */
    static void assertCloseLayout(boolean close, inclined screen) {
        RelativeLayout.LayoutParams rate = (RelativeLayout.LayoutParams) screen.findViewById(R.id.websites).getLayoutParams();
        assertEquals(close ? View.GONE : View.VISIBLE, screen.findViewById(R.id.irfan).getVisibility());
        assertEquals(close ? View.VISIBLE : View.GONE, screen.findViewById(R.id.ramakanta).getVisibility());
        // getRules() holds RelativeLayout.TRUE for a rule that is set and 0 for one that is not,
        // so these two checks require exactly one of centring and right alignment.
        assertEquals(close ? RelativeLayout.TRUE : 0, rate.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(close ? 0 : RelativeLayout.TRUE, rate.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
    }

    /**
     * Returns the resource id the rate_5star_img drawable was made from, which lets a test tell
     * the vault picture from the mpls one.
     */
    static int picture(inclined screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    /** The text of a screen built in code: a layout whose first child is a TextView. */
    static String line(Activity screen) {
        // android.R.id.content is the window's content frame, and its first child is the layout
        // the activity built in code.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    @Test
    public void showsTheMessageAndVaultOnlyWhileThePromptApplies() {
        inclined screen = open().get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) screen.findViewById(R.id.preferably)).getText().toString());
        assertEquals(R.drawable.vault, picture(screen));
        assertCloseLayout(false, screen);

        // Each pair sets one counter (muhamad, toshan or bottled to 1, meters to 3) and expects
        // the picture to switch to mpls. The key is the assertion message, and the counter is
        // zeroed again so the next pair starts clean.
        for (String[] spent : new String[][] {{"muhamad", "1"}, {"toshan", "1"}, {"bottled", "1"}, {"meters", "3"}}) {
            prefs.edit().putLong(spent[0], Long.parseLong(spent[1])).commit();
            assertEquals(spent[0], R.drawable.mpls, picture(open().get()));
            prefs.edit().putLong(spent[0], 0).commit();
        }
    }

    @Test
    public void rateModePastTheThresholdOffersACloseButtonInsteadOfTheAd() {
        // With toner at 0 and crystals at 3 the screen opens in the close layout, and opening it
        // writes meters as 1.
        prefs.edit().putLong("toner", 0).putLong("crystals", 3).commit();
        assertCloseLayout(true, open().get());
        assertEquals(1, prefs.getLong("meters", 0));

        // Setting howell to "AD" gives the ad layout back, even with crystals at the same 3.
        prefs.edit().putString("howell", "AD").putLong("crystals", 3).commit();
        assertCloseLayout(false, open().get());

        // howell stays "AD" here; adding upside 9 and slowed 1 brings the close layout back.
        prefs.edit().putLong("upside", 9).putLong("slowed", 1).commit();
        assertCloseLayout(true, open().get());
    }

    @Test
    public void rateButtonOpensTheStorePageThenThePublisherOrCabaret() {
        inclined screen = open().get();
        // With default settings the first tap opens the app's own store page, records bottled as 1
        // and finishes the screen.
        screen.findViewById(R.id.websites).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.Cyrinex.sky.loveypicture.hd", store.getDataString());
        assertEquals(1, prefs.getLong("bottled", 0));
        assertTrue(screen.isFinishing());

        String publisher = "https://play.google.com/store/apps/developer?id=Cyrinex";
        // Each row is a pirmohammed mode, a crystals count and the expected next page, where null
        // means cabaret. "both" leads to the publisher page at 1 but to cabaret at 2, "publisher"
        // leads there at 2, and "none" leads to cabaret.
        String[][] cases = {{"both", "1", publisher}, {"both", "2", null}, {"publisher", "2", publisher}, {"none", "1", null}};
        for (String[] c : cases) {
            prefs.edit().putString("pirmohammed", c[0]).putLong("crystals", Long.parseLong(c[1])).commit();
            screen = open().get();
            screen.findViewById(R.id.websites).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The mode and count together form the message. The class name is compared when
            // cabaret is expected, and the intent's data otherwise.
            assertEquals(c[0] + c[1], c[2] == null ? cabaret.class.getName() : c[2],
                    c[2] == null ? next.getComponent().getClassName() : next.getDataString());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void rateButtonJustClosesWithoutAStoreApp() {
        // checkActivities(true) makes starting an activity that nothing resolves throw, as on a
        // device with no store app; the tap still finishes the screen, but bottled stays 0.
        shadowOf(gallery.getApplication()).checkActivities(true);
        inclined screen = open().get();
        screen.findViewById(R.id.websites).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, prefs.getLong("bottled", 0));
    }

    @Test
    public void adButtonShowsAnAdWithinItsCapsElseCloses() throws Exception {
        inclined screen = open().get();
        // After the tap the watched list holds "opened" then "closed", meaning one ad was shown
        // and dismissed. That ad sets toshan and reasonable to 1 and leaves the screen open.
        List<String> shown = AdsTest.watchAdMob();
        screen.findViewById(R.id.irfan).performClick();
        assertEquals(Arrays.asList("opened", "closed"), shown);
        assertEquals(1, prefs.getLong("toshan", 0));
        assertEquals(1, prefs.getLong("reasonable", 0));
        assertFalse(screen.isFinishing());

        // With heer at 1, after the one ad above, the next tap closes the screen instead of
        // showing an ad.
        prefs.edit().putLong("heer", 1).commit();
        screen = open().get();
        screen.findViewById(R.id.irfan).performClick();
        assertTrue(screen.isFinishing());

        // A larger heer does not bring the ad back while bottled is 1: the tap still closes the
        // screen.
        prefs.edit().putLong("heer", 5).putLong("bottled", 1).commit();
        screen = open().get();
        screen.findViewById(R.id.irfan).performClick();
        assertTrue(screen.isFinishing());

        // bottled is cleared, but three AdsTest.click calls make the tap close the screen. toshan
        // staying at 1 shows that no further ad was shown.
        prefs.edit().putLong("bottled", 0).commit();
        screen = open().get();
        AdsTest.click();
        AdsTest.click();
        AdsTest.click();
        screen.findViewById(R.id.irfan).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, prefs.getLong("toshan", 0));
    }

    @Test
    public void adButtonGoesThroughTheWaitScreenAndAllowsOneMoreReturn() throws Exception {
        // A two-field paris sends the ad tap through the supplier wait screen with the second
        // field, 700, as the mcguire extra, and shows no ad yet.
        prefs.edit().putString("paris", "0,700").commit();
        ActivityController<inclined> controller = open();
        inclined screen = controller.get();
        List<String> shown = AdsTest.watchAdMob();
        screen.findViewById(R.id.irfan).performClick();
        Intent wait = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(supplier.class.getName(), wait.getComponent().getClassName());
        assertEquals(700, wait.getLongExtra("mcguire", 0));
        assertEquals(0, shown.size());

        // Pausing before the result and resuming after it follows the lifecycle around a returning
        // activity. On that resume the ad is shown and the screen stays open.
        controller.pause();
        shadowOf(screen).receiveResult(wait, Activity.RESULT_OK, new Intent());
        controller.resume();
        assertEquals(Arrays.asList("opened", "closed"), shown);
        assertFalse(screen.isFinishing());
        // The next pause and resume counts as coming back to the screen, and now finishes it.
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adButtonShowsTheAdAtOnceWhenParisHasOneField() throws Exception {
        // With one field in paris no wait screen starts, and the ad shows on the tap itself.
        prefs.edit().putString("paris", "700").commit();
        inclined screen = open().get();
        List<String> shown = AdsTest.watchAdMob();
        screen.findViewById(R.id.irfan).performClick();
        assertEquals(Arrays.asList("opened", "closed"), shown);
    }

    @Test
    public void closeButtonAndComingBackCloseTheScreen() {
        // Same settings as the close-layout case, so ramakanta is visible to click.
        prefs.edit().putLong("toner", 0).putLong("crystals", 3).commit();
        inclined screen = open().get();
        screen.findViewById(R.id.ramakanta).performClick();
        assertTrue(screen.isFinishing());

        ActivityController<inclined> controller = open();
        assertFalse(controller.get().isFinishing());
        // Even without a click, one pause and resume after setup finishes the screen.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void supplierWaitsMcguireMillisecondsThenReturnsOk() {
        Intent intent = new Intent(gallery, supplier.class).putExtra("mcguire", 700L);
        supplier screen = Robolectric.buildActivity(supplier.class, intent).setup().get();
        assertEquals("Please wait, ad is loading...", line(screen));
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // 500 ms leaves the screen open, and 200 ms more, 700 in all, finishes it with RESULT_OK,
        // so the wait matches mcguire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Without the mcguire extra the screen finishes as soon as it is set up.
        screen = Robolectric.buildActivity(supplier.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cabaretShowsItsLine() {
        cabaret screen = Robolectric.buildActivity(cabaret.class).setup().get();
        assertEquals("Thank you for your support!", line(screen));
    }
}
