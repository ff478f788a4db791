/*
 * Keeps one interstitial ad from AdMob, Facebook Audience Network or ironSource in static fields,
 * so every screen shares the same ad, network name and activity. Call setAdType before anything
 * else, because every other method reads adNetwork. loadAd builds the ad and attaches listeners
 * that reload it when it closes and add to a per-day click counter in the "mother" preferences.
 * clicksToday reads that counter. showAd either shows the ad at once or first sends the user to
 * the supplier screen, whose result comes back through onActivityResult.
 */
package com.Cyrinex.sky.loveypicture.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

/**
 * Static holder for one interstitial at a time. setAdType selects the network, loadAd loads the ad,
 * isAdReady reports readiness, and showNow shows it. Any network name other than admob, facebook or
 * ironsource leaves every call a no-op that only prints a message.
 */
public class AdManager {
    /**
     * Built again on every AdMob load and again in onAdClosed, so each load request is fresh.
     */
    private static AdRequest adRequest;
    private static InterstitialAd adMobAd;
    private static String adNetwork;
    /**
     * Counts loadAd calls since the last reset. Only the first call (value 1) initialises
     * ironSource, and any nonzero value lets isAdReady ask the SDK.
     */
    private static int initCount;
    /**
     * The same object as activity. It is used for preferences and toasts inside listeners that run
     * after loadAd has returned.
     */
    private static Context appContext;
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static Activity activity;

    /**
     * Lowercasing lets "AdMob" or "FACEBOOK" match the lowercase names tested later. A null
     * argument throws NullPointerException here.
     */
    public static void setAdType(String network) {
        adNetwork = network.toLowerCase();
    }

    public static void reset() {
        // Resetting to zero makes the next ironsource load run IronSource.init again, and makes
        // isAdReady return false until loadAd runs.
        initCount = 0;
    }

    // Number of ad clicks stored for today's date
    public static long clicksToday(Activity activity) {
        // java.sql.Date prints the local date as yyyy-mm-dd, and removing the dashes gives an
        // 8-digit key, so each calendar day has its own counter. Counters from earlier days stay
        // in the file.
        String key = "physician" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        // A day with no recorded clicks has no key yet and reads as 0.
        return activity.getSharedPreferences("mother", Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void loadAd(String adUnitId, Activity activity) {
        try {
            // Both the activity and the context are kept statically. Later calls to showAd,
            // showNow and the listeners use whichever activity called loadAd last.
            AdManager.activity = activity;
            appContext = activity;
            // Incremented before the network is checked, so an unknown name or a failure later in
            // this method still counts as a load.
            initCount++;
            // Map the network name to 0 = admob, 1 = facebook, 2 = ironsource
            String network = adNetwork;
            // Each hash test is paired with an equals check on the name it guards, so a hash
            // collision alone never selects a network.
            int hashCode = network.hashCode();
            int type;
            if (hashCode != -927389981) {
                if (hashCode != 92668925) {
                    if (hashCode == 497130182 && network.equals("facebook")) {
                        type = 1;
                    } else {
                        type = -1;
                    }
                } else if (network.equals("admob")) {
                    type = 0;
                } else {
                    type = -1;
                }
            } else if (network.equals("ironsource")) {
                type = 2;
            } else {
                type = -1;
            }
            switch (type) {
                case 0:
                    // Each call replaces the previous AdMob ad. The listeners read the static
                    // fields, so they always act on the current ad.
                    adMobAd = new InterstitialAd(activity);
                    adMobAd.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder().build();
                    adMobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLeftApplication() {
                            // Leaving the app from an AdMob ad counts as a click. It adds 1 to
                            // today's counter, which clicksToday reads.
                            String key = "physician" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("mother", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Read, add one, write. apply saves in the background, and two clicks
                            // handled at the same moment could both read the same old value.
                            editor.putLong(key, 1L + sharedPreferences.getLong(key, 0L));
                            editor.apply();
                        }

                        @Override
                        public void onAdClosed() {
                            // Reloads straight away so the next isAdReady call can find a ready ad.
                            AdManager.adRequest = new AdRequest.Builder().build();
                            AdManager.adMobAd.loadAd(AdManager.adRequest);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    adMobAd.loadAd(adRequest);
                    break;
                case 1:
                    // Facebook takes the unit id in its constructor, and its listener must be set
                    // before loadAd.
                    facebookAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reloads the same ad object after dismissal, the same way AdMob
                            // reloads in onAdClosed.
                            AdManager.facebookAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Shown for every error, load failures included, using the context
                            // from the most recent loadAd.
                            Toast.makeText(AdManager.appContext, "encouraged: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Facebook reports clicks directly and writes to the same daily key as
                            // AdMob. The ironSource click callback is empty, so its clicks are
                            // never counted.
                            String key = "physician" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("mother", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(key, 1L + sharedPreferences.getLong(key, 0L));
                            editor.apply();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    facebookAd.loadAd();
                    break;
                case 2:
                    // Initialisation and listener setup run only on the first load since reset.
                    // For example, a second call (initCount 2) only requests another interstitial.
                    if (initCount == 1) {
                        IronSource.init(activity, adUnitId);
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public void onInterstitialAdClosed() {
                                IronSource.loadInterstitial();
                            }

                            @Override
                            public void onInterstitialAdClicked() {
                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                            }

                            @Override
                            public void onInterstitialAdOpened() {
                            }

                            @Override
                            public void onInterstitialAdReady() {
                            }

                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                            }

                            @Override
                            public void onInterstitialAdShowSucceeded() {
                            }
                        });
                    }
                    IronSource.loadInterstitial();
                    break;
                default:
                    System.out.println("lipstick AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");
                    break;
            }
        } catch (Exception e) {
            // Catches everything, including the NullPointerException thrown when setAdType was
            // never called. initCount has already been incremented by then.
            System.out.println("harihar occurred");
        }
    }

    public static boolean isAdReady() {
        try {
            // Returns false until loadAd has run at least once since reset.
            if (initCount == 0) {
                return false;
            }
            String network = adNetwork;
            int hashCode = network.hashCode();
            int type;
            if (hashCode != -927389981) {
                if (hashCode != 92668925) {
                    if (hashCode == 497130182 && network.equals("facebook")) {
                        type = 1;
                    } else {
                        type = -1;
                    }
                } else if (network.equals("admob")) {
                    type = 0;
                } else {
                    type = -1;
                }
            } else if (network.equals("ironsource")) {
                type = 2;
            } else {
                type = -1;
            }
            switch (type) {
                case 0:
                    // If loadAd failed before it assigned the ad, this throws, and the catch turns
                    // that into false.
                    return adMobAd.isLoaded();
                case 1:
                    return facebookAd.isAdLoaded();
                case 2:
                    return IronSource.isInterstitialReady();
                default:
                    System.out.println("lipstick AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");
                    break;
            }
            return false;
        } catch (Exception e) {
            System.out.println("harihar occurred");
            return false;
        }
    }

    /**
     * inclined passes the second field of its "paris" preference here. 0 means no wait.
     */
    public static void showAd(long gateValue) {
        try {
            // A nonzero gate first opens supplier with the value in "mcguire". The ad is then
            // shown only if that screen returns with result code 789 and RESULT_OK, via
            // onActivityResult. A zero gate shows the ad at once.
            if (gateValue != 0L) {
                Intent intent = new Intent(appContext, supplier.class);
                intent.putExtra("mcguire", gateValue);
                // Started from the activity of the last loadAd. Its result reaches that activity's
                // onActivityResult, which has to forward it to this class, as inclined does.
                activity.startActivityForResult(intent, 789);
            } else {
                showNow();
            }
        } catch (Exception e) {
            System.out.println("harihar occurred");
        }
    }

    public static void destroy() {
        // The null check lets destroy run safely even when setAdType was never called.
        if (adNetwork != null) {
            String network = adNetwork;
            int type = -1;
            int hashCode = network.hashCode();
            if (hashCode != -927389981) {
                if (hashCode != 92668925) {
                    if (hashCode == 497130182 && network.equals("facebook")) {
                        type = 1;
                    }
                } else if (network.equals("admob")) {
                    type = 0;
                }
            } else if (network.equals("ironsource")) {
                type = 2;
            }
            switch (type) {
                case 0:
                    // AdMob interstitials get no cleanup here.
                    break;
                case 1:
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                    break;
                case 2:
                    IronSource.showInterstitial();
                    break;
                default:
                    System.out.println("separated AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");
                    break;
            }
        }
    }

    /**
     * Package-private and static, so the host activity must forward its own results here. Request
     * code 789 matches the one used in showAd.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or different result never shows the ad.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            showNow();
        }
    }

    /**
     * There is no catch here. An unset network throws to the caller, and only showAd catches it.
     */
    static void showNow() {
        String network = adNetwork;
        int hashCode = network.hashCode();
        int type;
        if (hashCode != -927389981) {
            if (hashCode != 92668925) {
                if (hashCode == 497130182 && network.equals("facebook")) {
                    type = 1;
                } else {
                    type = -1;
                }
            } else if (network.equals("admob")) {
                type = 0;
            } else {
                type = -1;
            }
        } else if (network.equals("ironsource")) {
            type = 2;
        } else {
            type = -1;
        }
        switch (type) {
            case 0:
                // These null checks cover an ad that was never loaded. The ironSource branch has
                // no object to check and calls the SDK directly.
                if (adMobAd != null) {
                    adMobAd.show();
                }
                break;
            case 1:
                if (facebookAd != null) {
                    facebookAd.show();
                }
                break;
            case 2:
                IronSource.showInterstitial();
                break;
            default:
                System.out.println("lipstick AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");
                break;
        }
    }
}
