package com.Cyrinex.sky.loveypicture.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Rate-or-ad prompt screen. Its counters mirror shared preferences keys so that limits survive
 * restarts. Each increment writes the preference and the field together.
 */
public class inclined extends Activity {
    long appliedCount;
    private InterstitialAd mInterstitialAd;
    public Activity c;
    long resumeCount;
    SharedPreferences prefs;
    long downloadCount;
    Button rateButton;
    long setCount;
    long totalDownloadCount;
    String subject;
    AppConfig config;
    Button adButton;
    long adClickCount;
    String language;
    long closeShownCount;
    long galleryAdCount;
    long adShownCount;
    long totalSetCount;
    SharedPreferences.Editor editor;
    long storedCount;
    long adWait;
    long rateClickCount;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.resumeCount = 0L;
        this.config = new AppConfig();
        // Every key read below comes from this one preferences file, named by the scope string.
        // The strings compared below read as "" when a remote node left them out.
        this.prefs = getSharedPreferences(getString(R.string.scope), MODE_PRIVATE);
        this.config.splitting = this.prefs.getString("antivirus", "");
        this.config.oceans = this.prefs.getString("devansh", "");
        this.config.mini = this.prefs.getLong("trainee", 0L);
        this.config.interfaces = this.prefs.getLong("toner", 0L);
        this.config.sexes = this.prefs.getLong("plugs", 0L);
        this.config.requisite = this.prefs.getLong("heer", 0L);
        this.config.clipart = this.prefs.getLong("trump", 0L);
        this.config.suffer = this.prefs.getString("howell", "");
        this.config.attendees = this.prefs.getString("pirmohammed", "");
        this.config.blended = this.prefs.getString("uncensored", null);
        this.galleryAdCount = this.prefs.getLong("muhamad", 0L);
        this.adShownCount = this.prefs.getLong("toshan", 0L);
        this.storedCount = this.prefs.getLong("pathetic", 0L);
        this.adClickCount = this.prefs.getLong("reasonable", 0L);
        this.setCount = this.prefs.getLong("crystals", 0L);
        this.downloadCount = this.prefs.getLong("worcester", 0L);
        this.totalSetCount = this.prefs.getLong("upside", 0L);
        this.totalDownloadCount = this.prefs.getLong("slowed", 0L);
        this.appliedCount = this.prefs.getLong("cleavage", 0L);
        this.rateClickCount = this.prefs.getLong("bottled", 0L);
        this.closeShownCount = this.prefs.getLong("meters", 0L);
        setContentView(R.layout.snooker);
        this.rateButton = findViewById(R.id.websites);
        this.adButton = findViewById(R.id.irfan);
        this.rateButton.setOnClickListener(new RateClickListener(this));
        this.adButton.setOnClickListener(new AdClickListener(this));
        ImageView imageView = findViewById(R.id.rate_5star_img);
        Button closeButton = findViewById(R.id.ramakanta);
        // The close button starts gone and appears only in the branch below.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));
        // The rate prompt applies only while no ad has been shown since the start, the rate button
        // has not been clicked, and the close button has appeared fewer than 3 times.
        if (this.galleryAdCount + this.adShownCount == 0L && this.rateClickCount < 1L && this.closeShownCount < 3L) {
            imageView.setImageResource(R.drawable.vault);
            // The && binds tighter than the ||. The close layout is used either when the RATE mode
            // conditions hold, or when the wallpapers ever set and downloaded exceed 10 and those
            // since the start exceed 1. For example, 6 + 5 = 11 with 2 since the start qualifies.
            if ((this.config.interfaces == 0L || this.config.oceans.equals("")) && this.setCount > this.config.clipart
                    && this.config.suffer.equals("RATE")
                    || this.totalSetCount + this.totalDownloadCount > 10L && this.setCount + this.downloadCount > 1L) {
                // Hide the ad button, centre the rate button and offer a close button instead
                this.adButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rateButton.getLayoutParams();
                // Drops the right-alignment rule and adds centering. A value of 0 removes a rule.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                this.rateButton.setLayoutParams(layoutParams);
                closeButton.setVisibility(View.VISIBLE);
                this.editor = this.prefs.edit();
                // The persisted value is incremented, not the field. This screen's field is then
                // bumped separately to stay in step.
                this.editor.putLong("meters", this.prefs.getLong("meters", 0L) + 1L);
                this.editor.apply();
                this.closeShownCount++;
            }
        } else {
            imageView.setImageResource(R.drawable.mpls);
        }
        ((TextView) findViewById(R.id.preferably)).setText(this.prefs.getString("supriya", null));
        // An ad is loaded only when an ad unit id is stored and heer is nonzero. After that, one
        // of three things must hold: AD mode past the threshold of wallpapers set, a positive
        // toner, or a close button already shown.
        if (!this.config.oceans.equals("") && this.config.requisite != 0L && (this.config.interfaces == 0L
                && this.setCount > this.config.clipart && this.config.suffer.equals("AD")
                || this.config.interfaces > 0L || this.closeShownCount > 0L)) {
            AdManager.setAdType(this.config.splitting);
            AdManager.loadAd(this.config.oceans, this);
        }
    }

    class AdClickListener implements View.OnClickListener {

        final inclined activity;

        AdClickListener(inclined activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // heer caps the total number of ads shown, which is stored under toshan. clicksToday
            // caps daily clicks at fewer than 3. Any rate click (bottled) blocks ads entirely.
            // Preferences are re-read here, not taken from cached fields.
            if (this.activity.prefs.getLong("heer", 0L) > this.activity.prefs.getLong("toshan", 0L)
                    && (this.activity.config.interfaces == 0L && this.activity.setCount > this.activity.config.clipart
                    && this.activity.config.suffer.equals("AD") || this.activity.prefs.getLong("toner", 0L) > 0L
                    || this.activity.closeShownCount > 0L) && AdManager.clicksToday(this.activity) < 3L
                    && this.activity.prefs.getLong("bottled", 0L) < 1L) {
                // The daily cap is checked again right before showing. Any failed check closes the
                // screen instead of showing an ad.
                if (AdManager.isAdReady() && AdManager.clicksToday(this.activity) < 3L) {
                    this.activity.editor = this.activity.prefs.edit();
                    this.activity.editor.putLong("toshan", this.activity.prefs.getLong("toshan", 0L) + 1L);
                    this.activity.editor.putLong("reasonable", this.activity.prefs.getLong("reasonable", 0L) + 1L);
                    this.activity.editor.apply();
                    this.activity.adShownCount++;
                    this.activity.adClickCount++;
                    // The second comma-separated field of "paris" is the wait in ms. For example,
                    // "x,2" gives a wait of 2. A missing or one-field value gives 0.
                    String[] parts = this.activity.prefs.getString("paris", "").split(",");
                    // A nonzero wait routes the ad through the supplier screen first, and also
                    // changes when onResume closes this screen.
                    inclined.this.adWait = parts.length > 1 ? Long.parseLong(parts[1]) : 0L;
                    AdManager.showAd(inclined.this.adWait);
                } else {
                    this.activity.finish();
                }
            } else {
                this.activity.finish();
            }
        }
    }

    class RateClickListener implements View.OnClickListener {

        final inclined activity;

        RateClickListener(inclined activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Uses the same conditions as the rate prompt in onCreate, so the button opens the
            // store page only while that prompt applies.
            if (this.activity.galleryAdCount + this.activity.adShownCount == 0L && this.activity.rateClickCount < 1L
                    && this.activity.closeShownCount < 3L) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    this.activity.startActivity(intent);
                    // The rate click is recorded only after the store activity starts. A missing
                    // store app leaves the count unchanged.
                    this.activity.editor = this.activity.prefs.edit();
                    this.activity.editor.putLong("bottled", this.activity.prefs.getLong("bottled", 0L) + 1L);
                    this.activity.editor.apply();
                    this.activity.rateClickCount++;
                } catch (ActivityNotFoundException e) {
                    this.activity.finish();
                }
            } else if ((this.activity.setCount + this.activity.downloadCount) % 2L == 0L
                    && this.activity.config.attendees.toLowerCase().equals("both")
                    || this.activity.config.attendees.toLowerCase().equals("publisher")) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="
                        + this.activity.prefs.getString("uncensored", null)));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    this.activity.startActivity(intent2);
                } catch (ActivityNotFoundException e2) {
                    this.activity.finish();
                }
            } else {
                this.activity.startActivity(new Intent(this.activity, cabaret.class));
            }
            // Runs after every branch, so the screen always closes on a rate-button tap.
            this.activity.finish();
        }
    }

    class CloseClickListener implements View.OnClickListener {

        final inclined activity;

        CloseClickListener(inclined activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super so the ad helper can release or use the ad while this activity is
        // still live.
        AdManager.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate makes this 1.
        this.resumeCount++;
        // With no wait, the screen closes on its second resume, meaning the user came back
        // from elsewhere. With a wait, one extra resume is allowed for the supplier screen's
        // round trip.
        if (this.adWait != 0) {
            if (this.resumeCount > 2) {
                finish();
            }
        } else if (this.resumeCount > 1) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so that an OK result from the supplier screen shows the ad.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
}
