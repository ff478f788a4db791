package com.Cyrinex.sky.loveypicture.hd;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device has Play services: without this, the real play-services-base answers SERVICE_INVALID
 * since no Play services app is installed. A test may set another status and restore it.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    static int status = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
