package com.google.android.gms.ads;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which can't be had here: a banner's size.
 */
public final class AdSize {
    /**
     * Only SMART_BANNER exists, with no width or height, unlike the SDK's AdSize.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
