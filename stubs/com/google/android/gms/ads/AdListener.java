package com.google.android.gms.ads;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which can't be had here: the ad events, each empty
 * until overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
