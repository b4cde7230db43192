package com.google.android.gms.ads;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which can't be had here: an ad request.
 */
public class AdRequest {

    /**
     * Builds an empty request; the SDK's Builder also takes targeting such as keywords.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
