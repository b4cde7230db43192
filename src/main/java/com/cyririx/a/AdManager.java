/*
 * Wraps Google Mobile Ads interstitials and banners and Unity Ads video behind one shared object,
 * reporting opens and closes to a single AdCallback as string ids. The constructors register the
 * first object as the static instance and read ad unit ids and fire rates from resources. The
 * two-argument constructor loads the start interstitial first, and its listener then builds and
 * loads the per-index interstitials. showInterstitialForFire counts calls per index and shows an
 * interstitial only on every Nth call. Unity video needs initUnityAds before showUnityVideo, since
 * the video is shown on the activity stored there.
 */
package com.cyririx.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.Cns.Become.a.Superhero.Movie.FX.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class AdManager{
    /**
     * Set only by the first constructor that runs, and cleared by release; getInstance returns it
     * without creating one, so it is null until an AdManager is constructed.
     */
    public static AdManager instance = null;
    /**
     * Static and set to true by both constructors; while false, showStartAd and
     * showInterstitialForFire return false without showing anything.
     */
    public static boolean adsEnabled;
    /**
     * One call counter per interstitial index, parallel to interstitialIds and fireRates;
     * loadInterstitials creates it and zeroes it.
     */
    int[] fireCounts;
    private List<InterstitialAd> interstitials;
    private InterstitialAd startAd;
    private AdCallback callback;
    private AdView bannerView;
    boolean testMode = false;
    /**
     * A single flag shared by all interstitials: any one of them clearing it on load or failure
     * lets showInterstitialForFire start another load.
     */
    boolean interstitialLoading = false;
    /**
     * Set just before an interstitial is shown and cleared in its onAdClosed; while it is true,
     * fire calls are not counted.
     */
    boolean interstitialShowing = false;
    /**
     * Guards loadInterstitials so the interstitial list is built only once, even though the start
     * ad listener calls it on both load and failure.
     */
    boolean interstitialsReady = false;
    /**
     * Shared by the interstitial loads and the banner; createBanner builds one if this is null.
     */
    AdRequest adRequest;
    Context context;
    ArrayList<NativeContentAd> nativeAds;
    String[] interstitialIds;
    /**
     * Strings parsed as integers on each fire call; the entry at an index is the number of calls
     * needed before that index's interstitial is shown.
     */
    String[] fireRates;
    private UnityAdsHandler unityHandler;
    private Activity activity;

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public static AdManager getInstance(){
        return instance;
    }

    /**
     * Only the first AdManager constructed does any setup; later constructions leave their fields
     * unset and do not replace the shared instance. This form skips the start ad and the MobileAds
     * initialization.
     */
    public AdManager(Context context) {
        if (instance == null) {
            adRequest = new AdRequest.Builder().build();
            instance = this;
            this.context = context;
            testMode = false;
            nativeAds = new ArrayList<NativeContentAd>();

            interstitialIds = this.context.getResources().getStringArray(R.array.interstitialArrayAM);
            fireRates = this.context.getResources().getStringArray(R.array.fireRate);
            unityHandler = new UnityAdsHandler();
            adsEnabled = true;

            // Builds and loads the interstitials straight away, because no start ad listener will
            // trigger it in this constructor.
            loadInterstitials();
        }
    }

    /**
     * Only the first AdManager constructed does any setup. This form also initializes MobileAds
     * and loads the start ad, deferring the interstitials until that ad loads or fails.
     */
    public AdManager(Context context, boolean testMode) {
        if (instance == null) {
            adRequest = new AdRequest.Builder().build();
            instance = this;
            nativeAds = new ArrayList<NativeContentAd>();
            this.context = context;
            try {
                // Initialization runs only when the app id resource is non-empty and differs,
                // ignoring case, from a fixed value; a missing resource is logged and construction
                // continues.
                if (!"app_id_za_adMob".equalsIgnoreCase(this.context.getString(R.string.AdMobAppID)) && this.context.getString(R.string.AdMobAppID).length() > 0) {
                    MobileAds.initialize(this.context, this.context.getString(R.string.AdMobAppID));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            this.testMode = testMode;

            interstitialIds = this.context.getResources().getStringArray(R.array.interstitialArrayAM);
            fireRates = this.context.getResources().getStringArray(R.array.fireRate);

            adsEnabled = true;
            unityHandler = new UnityAdsHandler();
            // Interstitials are not built here; loadStartAd's listener builds them once the start
            // ad loads or fails.
            loadStartAd();
        }
    }

    /**
     * Creates the start interstitial only on the first call and reuses it on later calls. Its
     * close and open events reach the callback under the StartAd string resource as the id.
     */
    private void loadStartAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        if (startAd == null) {
            startAd = new InterstitialAd(context);
            startAd.setAdUnitId(context.getString(R.string.startAM));
            startAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.v("INTERSTITIAL_START_AM", "Closed");
                    if (callback != null) {
                        callback.onAdClosed(context.getResources().getString(R.string.StartAd));
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.v("INTERSTITIAL_START_AM", "Error: " + i);
                    // A failed start ad still lets the per-index interstitials load, so fire calls
                    // are not blocked by it.
                    loadInterstitials();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.v("INTERSTITIAL_START_AM", "Loaded");
                    loadInterstitials();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (callback != null) {
                        Log.v("INTERSTITIAL_START_AM", "Opened");
                        callback.onAdOpened(context.getResources().getString(R.string.StartAd));
                    } else {
                        Log.v("INTERSTITIAL_START_AM", "Opened = null");
                    }
                }
            });
        }
        if (!startAd.isLoaded() || !startAd.isLoading()) {
            startAd.loadAd(adRequest);
        }
    }

    /**
     * Creates one interstitial per entry of interstitialIds, in the same order, so an
     * interstitial's list index matches its fireCounts and fireRates index.
     */
    void loadInterstitials() {
        if (!interstitialsReady) {
            // Set before building so a second call, such as from the start ad's other listener
            // event, returns at once.
            interstitialsReady = true;

            interstitials = new ArrayList<InterstitialAd>();
            fireCounts = new int[interstitialIds.length];

            for (int i = 0; i < interstitialIds.length; i++) {
                interstitials.add(createInterstitial(interstitialIds[i], i));
                fireCounts[i] = 0;
            }

            reloadInterstitials();
        }
    }

    /**
     * Requests a load for every interstitial built by loadInterstitials; it relies on that list
     * already existing.
     */
    void reloadInterstitials() {
        for (int i = 0; i < interstitialIds.length; i++) {
            if (!interstitials.get(i).isLoaded() || !interstitials.get(i).isLoading()) {
                interstitials.get(i).loadAd(adRequest);
            }
        }
    }

    /**
     * Returns true only when ads are enabled and the start ad has finished loading; otherwise
     * nothing is shown.
     */
    public boolean showStartAd(){
        boolean isShown = false;
        if (adsEnabled && startAd != null && startAd.isLoaded()) {
            startAd.show();
            isShown = true;
        }
        return isShown;
    }

    /**
     * The argument is a decimal index into the parallel arrays; a non-numeric string or an index
     * out of range throws. If the interstitials are not yet built, the call is not counted, and it
     * returns false after building them.
     */
    public boolean showInterstitialForFire(String _index) {

        if (adsEnabled) {
            if (interstitialsReady) {
                if (!interstitialShowing) {
                    int index = Integer.parseInt(_index);
                    // The count grows only while no interstitial is showing.
                    fireCounts[index]++;
                    // With a rate of "3", the first two calls leave the count at 1 and 2, and the
                    // third call matches, resets it to 0 and shows the ad if it has loaded. A rate
                    // of 0 or less never matches, because the count is already 1 after the first
                    // call and only grows.
                    if (Integer.parseInt(fireRates[index]) == fireCounts[index]) {
                        //reset fire count
                        fireCounts[index] = 0;

                        if (interstitials.get(index).isLoaded()) {
                            interstitialShowing = true;
                            interstitials.get(index).show();
                            return true;
                        } else {
                            // When the ad is not ready, this call's turn is spent with nothing
                            // shown; a reload is requested only if no other interstitial load is
                            // pending.
                            if (!interstitialLoading) {
                                interstitialLoading = true;
                                interstitials.get(index).loadAd(adRequest);
                            }
                        }
                    }
                }
            } else {
                // Returns false below, so this call does not count towards the fire rate.
                loadInterstitials();
            }
        }
        return false;

    }

    /**
     * The captured index is used as the callback id and to find this same ad again in the list
     * when it closes.
     */
    private InterstitialAd createInterstitial(String id, final int index) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(id);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.v("INTERSTITIAL_AM", "Opened");
                if (callback != null) {
                    // Interstitials report themselves to the callback under their index as a
                    // decimal string, such as "0".
                    callback.onAdOpened(String.valueOf(index));
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.v("INTERSTITIAL_AM", "Loaded");
                // Clears the shared loading flag, whichever interstitial loaded.
                interstitialLoading = false;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.v("INTERSTITIAL_AM", "Failed");
                interstitialLoading = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.v("INTERSTITIAL_AM", "Closed");
                interstitialShowing = false;
                if (callback != null) {
                    callback.onAdClosed(String.valueOf(index));
                }
                // Requests the next ad for this index after it closes, so it can be shown on a
                // later matching fire call.
                if (!interstitials.get(index).isLoading() || !interstitials.get(index).isLoaded()) {
                    interstitialLoading = true;
                    interstitials.get(index).loadAd(adRequest);
                }
            }
        });
        return ad;
    }

    /**
     * Each call creates a new SMART_BANNER view and replaces the stored one; the caller must add
     * the returned view to its layout.
     */
    public AdView createBanner(Activity activity) {
        bannerView = new AdView(activity);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdUnitId(activity.getResources().getString(R.string.bannerAM));
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.v("BANNER_AM", "Opened");
                if (callback != null) {
                    callback.onBannerOpened();
                }
            }
        });
        // The shared request is null only if the constructor skipped setup, so it is built here in
        // that case.
        if (adRequest != null) {
            bannerView.loadAd(adRequest);
        } else {
            adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        }
        Log.v("BANNER", "Return Banner");
        return bannerView;
    }

    /**
     * Stores the activity that showUnityVideo later uses, and initializes Unity Ads only once per
     * process, using the game id from the exitUnity string resource.
     */
    public void initUnityAds(Activity activity) {
        this.activity = activity;
        if (unityHandler == null) {
            unityHandler = new UnityAdsHandler();
        }
        if (!UnityAds.isInitialized()) {
            Log.v("UNITY_ADS", "isInitialized_Video");
            UnityAds.initialize(this.activity, this.activity.getResources().getString(R.string.exitUnity), unityHandler);
        }
    }

    /**
     * Shows the DefaultVideo placement only when Unity reports it ready, returning false
     * otherwise; call initUnityAds first so the stored activity is set.
     */
    public boolean showUnityVideo(){
        if (UnityAds.isReady(context.getString(R.string.DefaultVideo))) {
            Log.v("UNITY_ADS", "isShow_Video");
            UnityAds.show(activity, context.getString(R.string.DefaultVideo));
            return true;
        }
        return false;
    }

    /**
     * Clears only the static instance so a later constructor can set up a new one; this object's
     * ads and listeners stay as they are.
     */
    public void release(){
        instance = null;
    }

    /**
     * Maps Unity placement ids to callback ids: DefaultVideo is reported as ExitAd, and
     * RewardVideo under its own name. Other placements are not reported, and errors are only
     * logged.
     */
    private class UnityAdsHandler implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Log.v("UNITY_ADS", "Ready");
        }

        @Override
        public void onUnityAdsStart(String s) {
            if (callback != null) {
                Log.v("UNITY_ADS", "Start");
                // Placements are compared ignoring case against the string resources.
                if (s.equalsIgnoreCase(context.getResources().getString(R.string.DefaultVideo))) {
                    callback.onAdOpened(context.getResources().getString(R.string.ExitAd));
                } else if (s.equalsIgnoreCase(context.getResources().getString(R.string.RewardVideo))) {
                    callback.onAdOpened(context.getResources().getString(R.string.RewardVideo));
                }
            }
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (callback != null) {
                if (s.equalsIgnoreCase(context.getResources().getString(R.string.DefaultVideo))) {
                    Log.v("UNITY_ADS", "Finish DefaultVideo");
                    callback.onAdClosed(context.getResources().getString(R.string.ExitAd));
                } else if (s.equalsIgnoreCase(context.getResources().getString(R.string.RewardVideo))) {
                    Log.v("UNITY_ADS", "Finish RewardedVideo");
                    callback.onAdClosed(context.getResources().getString(R.string.RewardVideo));
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.v("UNITY_ADS", "Error: " + s);
        }
    }

    /**
     * Ids passed are the StartAd string, an interstitial index as decimal text, or the ExitAd or
     * RewardVideo strings.
     */
    public interface AdCallback{
        void onBannerOpened();
        void onAdOpened(String id);
        void onAdClosed(String id);
    }
}
