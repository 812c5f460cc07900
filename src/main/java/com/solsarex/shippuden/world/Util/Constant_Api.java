/*
 * Holds the YouTube developer key constant and a probe that reports whether the YouTube app
 * package is installed.
 */
package com.solsarex.shippuden.world.Util;

import android.app.Activity;
import android.content.pm.PackageManager;

public class Constant_Api {

    // Replace with your own YouTube developer key (see README.md).
    public static final String YOUR_DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

    public static boolean isAppInstalled(Activity activity) {
        try {
            // Flags 0 asks for no extra package detail. An absent package throws
            // NameNotFoundException, which becomes false.
            activity.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
