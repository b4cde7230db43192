package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which can't be had here: it only logs the app id.
 */
public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "Initialized with app id " + appId);
    }
}
