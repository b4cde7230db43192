package com.facebook.ads;

/**
 * Plain stand-in for the Audience Network SDK, which can't be had here: a native ad, a type only.
 */
public class NativeAd {
}
