/*
 * Holds a single shared DataCache, created on first getInstance, with a string-to-string map plus
 * public fields for native ads and an icon. Nothing here synchronizes access.
 */
package com.cyririx.c;

import android.graphics.Bitmap;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;

public class DataCache {
    private static DataCache instance = null;

    HashMap<String, String> values;

    public int adIndex = 1;
    public Bitmap icon;
    public  ArrayList<NativeAd> nativeAds;
    public static boolean loaded = false;

    private DataCache(){
        values = new HashMap<String, String>();
        nativeAds = new ArrayList<NativeAd>();
    }
    public static DataCache getInstance(){
        if (instance == null){
            instance = new DataCache();
        }
        return instance;
    }
    /**
     * Returns false only if the map throws; otherwise it returns true, and an existing value for
     * the key is replaced.
     */
    public boolean put(String key, String value){
        boolean success;
        try {
           values.put(key, value);
            success = true;
        } catch (Exception e){
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    /**
     * Returns null for a key that was never put.
     */
    public String get(String key){
        return values.get(key);
    }
}
