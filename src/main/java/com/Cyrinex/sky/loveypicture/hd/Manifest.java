/*
 * Holds the app's custom cloud-to-device messaging permission name as a constant.
 */
package com.Cyrinex.sky.loveypicture.hd;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.Cyrinex.sky.loveypicture.hd.permission.C2D_MESSAGE";
    }
}
