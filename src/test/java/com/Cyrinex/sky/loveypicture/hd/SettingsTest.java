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

    labeeb stored() {
        labeeb[] read = new labeeb[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(labeeb.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    labeeb remote(long mini) {
        labeeb settings = new labeeb();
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

    @Test
    public void startWritesLocalDefaultsAndResetsLaunchCounts() {
        SharedPreferences before = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.scope), 0);
        before.edit().putLong("muhamad", 4).putLong("toshan", 2).putLong("meters", 3).commit();
        SharedPreferences prefs = start();
        assertEquals("admob", prefs.getString("antivirus", null));
        assertEquals("wallpaper-interstitial", prefs.getString("devansh", null));
        assertEquals(100, prefs.getLong("trainee", 0));
        assertEquals(2, prefs.getLong("toner", 0));
        assertEquals(4, prefs.getLong("plugs", 0));
        assertEquals(5, prefs.getLong("heer", 0));
        assertEquals(3, prefs.getLong("trump", 0));
        assertEquals("RATE", prefs.getString("howell", null));
        assertEquals("both", prefs.getString("pirmohammed", null));
        assertEquals("Cyrinex", prefs.getString("uncensored", null));
        assertEquals("0,0", prefs.getString("paris", null));
        assertEquals(0, prefs.getLong("muhamad", -1) + prefs.getLong("toshan", -1) + prefs.getLong("meters", -1));
    }

    @Test
    public void emptyNodeGetsLocalDefaultsOnlyWithPlayServices() {
        ShadowGoogleApiAvailability.status = ConnectionResult.SERVICE_MISSING;
        start();
        assertNull(stored());

        ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS;
        start();
        labeeb written = stored();
        assertEquals("admob", written.splitting);
        assertEquals(2, written.interfaces);
        assertEquals("0,0", written.collins);
    }

    @Test
    public void storedNodeReplacesLocalSettingsAndLoadsItsAd() throws Exception {
        node.setValue(remote(100));
        SharedPreferences prefs = start();
        assertEquals("IronSource", prefs.getString("antivirus", null));
        assertEquals("remote-unit", prefs.getString("devansh", null));
        assertEquals(1, prefs.getLong("toner", 0));
        assertEquals(2, prefs.getLong("plugs", 0));
        assertEquals(7, prefs.getLong("heer", 0));
        assertEquals(9, prefs.getLong("trump", 0));
        assertEquals("AD", prefs.getString("howell", null));
        assertEquals("publisher", prefs.getString("pirmohammed", null));
        assertEquals("Remote", prefs.getString("uncensored", null));
        assertEquals("5,6", prefs.getString("paris", null));
        assertEquals("ironsource", AdsTest.field(diapers.class, "adNetwork"));
        assertTrue(diapers.reviews());
    }

    @Test
    public void rollAboveTraineeZeroesTonerAndHeer() {
        node.setValue(remote(0));
        SharedPreferences prefs = start();
        assertEquals(0, prefs.getLong("toner", -1));
        assertEquals(0, prefs.getLong("heer", -1));
        assertEquals(2, prefs.getLong("plugs", 0));
    }
}
