/*
 * Each test builds the launcher activity in full and then drives AdManager directly or through the
 * gallery. Private state is reached by reflection: the ad objects AdManager keeps, the listeners
 * set on them, and the listener IronSource holds. AdManager keeps all of its state in static
 * fields, so tests that need a known start call reset or setAdType first. Listeners are watched
 * either by swapping in a recorder that forwards to AdManager's own listener, or by a proxy that
 * logs each method name before passing the call on.
 */
package com.Cyrinex.sky.loveypicture.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** AdManager's three ad networks, and the ads that the gallery shows through it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The controller is kept so that tests can pause, resume and destroy the same activity later.
     */
    ActivityController<mesa> controller;
    mesa activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(mesa.class).setup();
        activity = controller.get();
    }

    /** Reads a private field; owner is an object, or a class for a static field. */
    static Object field(Object owner, String name) throws Exception {
        // A Class argument means the field is static. getDeclaredField finds only fields declared
        // on that exact class, not inherited ones.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Passing null reads a static field; passing the object reads that instance's field.
        return field.get(owner instanceof Class ? null : owner);
    }

    /** Records each call to a listener and hands it on to the listener that AdManager set. */
    @SuppressWarnings("unchecked")
    static <T> T recording(Class<T> type, T target, List<String> calls) {
        // The proxy implements only the given interface. Each name is recorded before the call is
        // forwarded, so the list keeps the order of the calls.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return method.invoke(target, args);
        });
    }

    /** Records the AdMob ad's opened and closed calls; closing still reaches AdManager's listener. */
    static List<String> watchAdMob() throws Exception {
        // This depends on the activity's setup having already loaded an AdMob ad. Otherwise the
        // field is null and the next line throws.
        InterstitialAd ad = (InterstitialAd) field(AdManager.class, "adMobAd");
        AdListener own = (AdListener) field(ad, "listener");
        List<String> calls = new ArrayList<String>();
        // The new listener replaces AdManager's. Only the close call is passed on, so clicks made
        // after this point no longer reach the click counter.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                calls.add("opened");
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
                // Passing the close on keeps AdManager's reload, which is why isAdReady is true
                // again after a show.
                own.onAdClosed();
            }
        });
        return calls;
    }

    /**
     * This selects positions 1 to 5, which makes five selection changes. The main looper is idled
     * after each one so that posted work, including any ad show, runs before the next selection.
     */
    void browse() {
        Gallery gallery = activity.findViewById(R.id.baldwin);
        for (int i = 1; i < 6; i++) {
            gallery.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * This fires AdManager's own listener, so each call adds 1 to today's click counter just as a
     * real ad click would.
     */
    static void click() throws Exception {
        ((AdListener) field(field(AdManager.class, "adMobAd"), "listener")).onAdLeftApplication();
    }

    /**
     * The test expects one ad after the first browse and another after a pause and resume. The
     * third round shows none, and the counter under that key stays at 2. watchAdMob is called
     * again after each resume so that it wraps whichever ad object is current at that point.
     */
    @Test
    public void galleryShowsAnAdOnceAResumeUpToTonerALaunch() throws Exception {
        List<String> shown = watchAdMob();
        browse();
        assertEquals(Arrays.asList("opened", "closed"), shown);
        assertEquals(1, activity.prefs.getLong("muhamad", 0));

        controller.pause().resume();
        shown = watchAdMob();
        browse();
        assertEquals(Arrays.asList("opened", "closed"), shown);

        controller.pause().resume();
        shown = watchAdMob();
        browse();
        assertEquals(0, shown.size());
        assertEquals(2, activity.prefs.getLong("muhamad", 0));
    }

    /**
     * Three clicks reach the daily limit, so browsing shows nothing. Once the click counter is
     * cleared, the rate flag alone still blocks ads, and resetting that flag to 0 lets one ad
     * through.
     */
    @Test
    public void galleryShowsNoAdAfterThreeClicksTodayOrARateClick() throws Exception {
        click();
        click();
        click();
        assertEquals(3, AdManager.clicksToday(activity));
        browse();
        assertEquals(0, activity.prefs.getLong("muhamad", 0));

        // Clearing the "mother" file removes today's click count, so the next block tests the rate
        // flag on its own.
        activity.getSharedPreferences("mother", 0).edit().clear().commit();
        activity.prefs.edit().putLong("bottled", 1).commit();
        browse();
        assertEquals(0, activity.prefs.getLong("muhamad", 0));

        activity.prefs.edit().putLong("bottled", 0).commit();
        browse();
        assertEquals(1, activity.prefs.getLong("muhamad", 0));
    }

    /**
     * The value 500 from "paris" becomes the gate that AdManager.showAd passes in "mcguire". No ad
     * opens until the supplier screen returns RESULT_OK, and a cancelled result shows nothing.
     */
    @Test
    public void galleryAdWaitsForTheSupplierScreenWhenParisAsks() throws Exception {
        activity.prefs.edit().putString("paris", "500,0").commit();
        List<String> shown = watchAdMob();
        browse();
        Intent wait = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(supplier.class.getName(), wait.getComponent().getClassName());
        assertEquals(500, wait.getLongExtra("mcguire", 0));
        assertEquals(0, shown.size());

        shadowOf(activity).receiveResult(wait, Activity.RESULT_CANCELED, null);
        assertEquals(0, shown.size());
        // RESULT_OK with request code 789 is the only result that leads to showNow.
        shadowOf(activity).receiveResult(wait, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("opened", "closed"), shown);
    }

    @Test
    public void galleryAdWithoutParisShowsAtOnce() throws Exception {
        // With the key absent the gate is 0, so the ad is shown without opening the supplier
        // screen.
        activity.prefs.edit().remove("paris").commit();
        List<String> shown = watchAdMob();
        browse();
        assertEquals(Arrays.asList("opened", "closed"), shown);
    }

    @Test
    public void admobLoadsShowsReloadsAndCountsClicks() throws Exception {
        // reset sets initCount to 0, so isAdReady is false before any load, whatever an earlier
        // test left behind.
        AdManager.reset();
        assertFalse(AdManager.isAdReady());
        // The mixed case checks that setAdType lowercases "AdMob" to "admob".
        AdManager.setAdType("AdMob");
        AdManager.loadAd("unit", activity);
        assertTrue(AdManager.isAdReady());
        click();
        assertEquals(1, AdManager.clicksToday(activity));
        List<String> shown = watchAdMob();
        AdManager.showAd(0);
        assertEquals(Arrays.asList("opened", "closed"), shown);
        assertTrue(AdManager.isAdReady());
    }

    /**
     * The dismiss handler reloads the same ad, which is why onAdLoaded follows the dismissal in
     * the recorded calls. The test also expects destroying the activity to leave the Facebook ad
     * no longer loaded.
     */
    @Test
    public void facebookLoadsShowsReloadsCountsClicksAndReportsErrors() throws Exception {
        AdManager.setAdType("FaceBook");
        AdManager.loadAd("placement", activity);
        assertTrue(AdManager.isAdReady());
        com.facebook.ads.InterstitialAd ad = (com.facebook.ads.InterstitialAd) field(AdManager.class, "facebookAd");
        InterstitialAdListener own = (InterstitialAdListener) field(ad, "listener");
        List<String> calls = new ArrayList<String>();
        ad.setAdListener(recording(InterstitialAdListener.class, own, calls));
        AdManager.showAd(0);
        assertEquals(Arrays.asList("onInterstitialDisplayed", "onInterstitialDismissed", "onAdLoaded"), calls);
        assertTrue(AdManager.isAdReady());

        own.onAdClicked(ad);
        assertEquals(1, AdManager.clicksToday(activity));
        own.onError(ad, new AdError("No fill"));
        assertEquals("encouraged: No fill", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        assertFalse(AdManager.isAdReady());
    }

    @Test
    public void ironSourceLoadsShowsAndReloads() throws Exception {
        AdManager.reset();
        AdManager.setAdType("IRONSOURCE");
        AdManager.loadAd("app-key", activity);
        assertTrue(AdManager.isAdReady());
        List<String> calls = new ArrayList<String>();
        IronSource.setInterstitialListener(recording(InterstitialListener.class,
                (InterstitialListener) field(IronSource.class, "listener"), calls));
        AdManager.showAd(0);
        assertEquals(Arrays.asList("onInterstitialAdOpened", "onInterstitialAdShowSucceeded",
                "onInterstitialAdClosed", "onInterstitialAdReady"), calls);
        assertTrue(AdManager.isAdReady());
    }

    /**
     * An unknown name reaches the default branch of every switch. Output is captured so the test
     * can check for the message.
     */
    @Test
    public void unknownNetworkOnlyPrintsItsMessage() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            AdManager.setAdType("unity");
            AdManager.loadAd("unit", activity);
            assertFalse(AdManager.isAdReady());
            AdManager.showAd(0);
        } finally {
            // Restoring in finally keeps later tests printing to the real stdout even when an
            // assertion fails.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("CHECK IF AD TYPE IS SET"));
    }
}
