/*
 * Checks the launcher screen's gallery against its drawables. Each image is compared by its
 * top-left pixel only. AsyncTasks run inline by default so that decodes finish before the
 * assertions. One test instead queues them to control the order in which they complete. Other
 * tests cover setting the wallpaper and sharing after the storage permission is granted.
 */
package com.Cyrinex.sky.loveypicture.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The launcher screen's gallery: preview, set as wallpaper and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    mesa activity;
    Gallery gallery;

    @Before
    public void start() {
        // Running each AsyncTask on the calling thread makes image decodes finish within setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(mesa.class).setup().get();
        // Idling delivers the decode results posted to the main thread, so the preview is filled
        // before any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        gallery = activity.findViewById(R.id.baldwin);
    }

    /**
     * Only pixel (0, 0) is compared, so two images count as the same if their top-left pixels
     * match.
     */
    int colour(int resId) {
        return BitmapFactory.decodeResource(activity.getResources(), resId).getPixel(0, 0);
    }

    int previewColour() {
        ImageView preview = activity.findViewById(R.id.chateau);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void launcherShowsThumbnailsAndPreview() {
        // Six wallpapers are expected, and the first thumbnail and the preview both show the first
        // image at launch.
        assertEquals(6, gallery.getAdapter().getCount());
        ImageView first = (ImageView) gallery.getChildAt(0);
        assertEquals(colour(R.drawable.sky_dawn_thumb), ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(colour(R.drawable.sky_dawn), previewColour());
    }

    @Test
    public void choosingAnotherThumbnailCancelsTheOlderDecode() {
        // The test sets "plugs" to 0 before selecting, as the wallpaper test also does.
        activity.prefs.edit().putLong("plugs", 0).commit();
        List<Runnable> decodes = new ArrayList<Runnable>();
        // Queuing the decodes instead of running them lets the test choose the order in which they
        // finish.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);
        gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The newer decode finishes first; the older one must not replace it.
        for (int i = decodes.size() - 1; i >= 0; i--) {
            decodes.get(i).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 2 should win even though its decode ran first and the older one from position 1
        // finished after it.
        assertEquals(colour(R.drawable.sky_night), previewColour());
    }

    @Test
    public void setAsWallpaperAppliesItAndOpensTheMessage() {
        activity.prefs.edit().putLong("plugs", 0).commit();
        gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bubble).performClick();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        // Position 1 was selected, so the system wallpaper should have that image's top-left
        // pixel.
        assertEquals(colour(R.drawable.sky_noon), shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals("Your wallpaper is set successfully.", activity.prefs.getString("supriya", null));
        assertEquals(1, activity.prefs.getLong("crystals", 0));
        assertEquals(1, activity.prefs.getLong("upside", 0));
        // After the wallpaper is set, the message is stored and the inclined screen opens next.
        assertEquals(inclined.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAsksForStorageThenOffersTheImage() {
        // The first share click only asks for storage with request code 101. Robolectric records
        // the request as a started permission activity.
        activity.findViewById(R.id.audits).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Granting the permission finishes the waiting share at once, so a chooser opens before
        // the second click.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.audits).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image via....", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must resolve to at least one row, which shows the image was inserted.
        assertTrue(activity.getContentResolver().query(image, null, null, null, null).moveToFirst());
    }
}
