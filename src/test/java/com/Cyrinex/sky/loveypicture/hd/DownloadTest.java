/*
 * Runs one download of the first wallpaper and checks every result it leaves behind. The first
 * click only requests the storage permission, granting it continues the download, and a second
 * click downloads the same file again. The checks cover the bytes written to the Downloads folder,
 * the path recorded in the content resolver, the message and counters in prefs, and the screen
 * opened next.
 */
package com.Cyrinex.sky.loveypicture.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Download of the selected wallpaper. The app registers the file by its path, as legacy storage
 * allows; SDK 35's fake media provider refuses that, so this class runs on the plain resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The property is set once, before any test in this class builds its Robolectric environment.
     */
    @BeforeClass
    public static void plainContentResolver() {
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @AfterClass
    public static void restore() {
        // Clearing the property gives other test classes the fake media provider again.
        System.clearProperty("robolectric.installFakeMediaProvider");
    }

    @Test
    public void downloadAsksForStorageThenCopiesTheWallpaper() throws Exception {
        mesa activity = Robolectric.buildActivity(mesa.class).setup().get();
        // The expected file name is the app name string plus "_sky_dawn.jpg", in the public
        // Downloads folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.alagarasu) + "_sky_dawn.jpg");
        activity.findViewById(R.id.mackay).performClick();
        // Without the permission, the click only sends request 101 and writes no file.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(file.exists());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // A second download of the same wallpaper replaces the copy.
        activity.findViewById(R.id.mackay).performClick();

        byte[] wallpaper;
        try (InputStream in = activity.getResources().openRawResource(R.drawable.sky_dawn)) {
            wallpaper = in.readAllBytes();
        }
        assertArrayEquals(wallpaper, Files.readAllBytes(file.toPath()));
        // Index 1 is the insert from the second download. The first insert came when the
        // permission result resumed the download.
        assertEquals(file.getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(1)
                .getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("Your wallpaper is downloaded as Download/" + file.getName(), activity.prefs.getString("supriya", null));
        // Both counters are 2 because the download ran twice.
        assertEquals(2, activity.prefs.getLong("worcester", 0));
        assertEquals(2, activity.prefs.getLong("slowed", 0));
        assertEquals(inclined.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
