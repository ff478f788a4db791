/*
 * Checks the settings that the gallery screen mesa writes to its shared preferences on each start,
 * read back through the in-memory database node "VC" plus the scope string. Both the store and the
 * Play services status are static, so every test empties the node before and after and restores
 * the status. An empty node gets mesa's local defaults written to it as well as to prefs, and a
 * stored node's values replace those defaults. With Play services missing the node stays empty.
 * assertSettings ties each AppConfig field to the pref key it lands in.
 */
package com.Cyrinex.sky.loveypicture.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings that each start writes: local defaults, or the remote node's values. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    DatabaseReference node;

    @Before
    public void emptyNode() {
        // The scope string also names the prefs file that the first test seeds, so node and prefs
        // belong to the same app scope.
        node = FirebaseDatabase.getInstance().getReference("VC" + RuntimeEnvironment.getApplication().getString(R.string.scope));
        node.setValue(null);
    }

    @After
    public void restore() {
        node.setValue(null);
        ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS;
    }

    SharedPreferences start() {
        return Robolectric.buildActivity(mesa.class).setup().get().prefs;
    }

    /**
     * The read answers through a post to the main looper, so read[0] is set only after idle()
     * runs; a missing node yields null. The one-slot array lets the listener write a result the
     * method can return.
     */
    AppConfig stored() {
        AppConfig[] read = new AppConfig[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(AppConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    /**
     * Builds a complete node; mini is a parameter so the roll test can pass 0 while the others
     * pass 100.
     */
    AppConfig remote(long mini) {
        AppConfig settings = new AppConfig();
        settings.splitting = "IronSource";
        settings.oceans = "remote-unit";
        settings.mini = mini;
        settings.interfaces = 1;
        settings.sexes = 2;
        settings.requisite = 7;
        settings.clipart = 9;
        settings.suffer = "AD";
        settings.attendees = "publisher";
        settings.blended = "Remote";
        settings.collins = "5,6";
        return settings;
    }

    /**
     * Missing keys read as -1 or null, so a setting that was never written fails against any
     * expected value other than those.
     */
    static void assertSettings(AppConfig expected, SharedPreferences prefs) {
        assertEquals(expected.splitting, prefs.getString("antivirus", null));
        assertEquals(expected.oceans, prefs.getString("devansh", null));
        assertEquals(expected.mini, prefs.getLong("trainee", -1));
        assertEquals(expected.interfaces, prefs.getLong("toner", -1));
        assertEquals(expected.sexes, prefs.getLong("plugs", -1));
        assertEquals(expected.requisite, prefs.getLong("heer", -1));
        assertEquals(expected.clipart, prefs.getLong("trump", -1));
        assertEquals(expected.suffer, prefs.getString("howell", null));
        assertEquals(expected.attendees, prefs.getString("pirmohammed", null));
        assertEquals(expected.blended, prefs.getString("uncensored", null));
        assertEquals(expected.collins, prefs.getString("paris", null));
    }

    @Test
    public void startWritesLocalDefaultsToPrefsAndEmptyNode() {
        // These counters are seeded in the scope-named prefs that mesa uses, and the start must
        // write all three back as 0.
        SharedPreferences before = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.scope), 0);
        before.edit().putLong("muhamad", 4).putLong("toshan", 2).putLong("meters", 3).commit();
        SharedPreferences prefs = start();
        AppConfig written = stored();
        assertSettings(written, prefs);
        assertEquals("admob", written.splitting);
        assertEquals(100, written.mini);
        assertEquals(2, written.interfaces);
        assertEquals(4, written.sexes);
        assertEquals("0,0", written.collins);
        // Each key defaults to -1 and each seed was positive, so a sum of 0 shows that all three
        // were reset.
        assertEquals(0, prefs.getLong("muhamad", -1) + prefs.getLong("toshan", -1) + prefs.getLong("meters", -1));
    }

    @Test
    public void withoutPlayServicesNoNodeIsRead() {
        // SERVICE_MISSING stands for a device without Play services; after the start the node is
        // still empty.
        ShadowGoogleApiAvailability.status = ConnectionResult.SERVICE_MISSING;
        start();
        assertNull(stored());
    }

    @Test
    public void storedNodeReplacesLocalSettingsAndLoadsItsAd() throws Exception {
        node.setValue(remote(100));
        assertSettings(remote(100), start());
        // The node says "IronSource", while AdManager's adNetwork field holds "ironsource", and
        // the ad is ready as soon as the start ends.
        assertEquals("ironsource", AdsTest.field(AdManager.class, "adNetwork"));
        assertTrue(AdManager.isAdReady());
    }

    @Test
    public void nodeMissingStringSettingsStillRunsTheGalleryAndRateScreen() {
        // The first start runs with splitting missing. The second drops oceans, suffer and
        // attendees and zeroes clipart and sexes, and the gallery and rate screen must still work.
        AppConfig partial = remote(100);
        partial.splitting = null;
        node.setValue(partial);
        start();
        partial.oceans = null;
        partial.suffer = null;
        partial.attendees = null;
        partial.clipart = 0;
        partial.sexes = 0;
        node.setValue(partial);
        mesa gallery = Robolectric.buildActivity(mesa.class).setup().get();
        inclined screen = null;
        // The first tap rates; the second finds neither publisher mode and opens cabaret.
        for (int tap = 0; tap < 2; tap++) {
            gallery.findViewById(R.id.bubble).performClick();
            screen = Robolectric.buildActivity(inclined.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
            screen.findViewById(R.id.websites).performClick();
        }
        // After the second tap the screen starts cabaret.
        assertEquals(cabaret.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rollAboveTraineeZeroesTonerAndHeer() {
        // With trainee written as 0, the start zeroes toner and heer but keeps plugs at its node
        // value, 2.
        node.setValue(remote(0));
        SharedPreferences prefs = start();
        assertEquals(0, prefs.getLong("toner", -1));
        assertEquals(0, prefs.getLong("heer", -1));
        assertEquals(2, prefs.getLong("plugs", 0));
    }
}
