package com.google.android.gms.ads.formats;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which can't be had here: a native ad, a type only.
 */
public abstract class NativeContentAd {
}
