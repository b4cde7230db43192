/*
 * Sets up ads, adds the banner to the banner holder and wraps the splash layout in a SplashScreen,
 * then reacts to ads closing: the start ad's close hides the splash and the exit ad's close
 * finishes the activity. Back first tries a Unity video and leaves at once only when none is
 * shown, and onDestroy releases the AdManager.
 */
package com.Cns.Become.a.Superhero.Movie.FX;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cyririx.a.AdManager;
import com.cyririx.c.SplashScreen;

/**
 * The app's start: sets up the ads, puts the banner on screen and lays the splash over everything.
 */
public class MainActivity extends Activity implements AdManager.AdCallback {
    AdManager adManager;
    SplashScreen splashScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adManager = new AdManager(this, false);
        adManager.setCallback(this);
        adManager.initUnityAds(this);
        ((FrameLayout) findViewById(R.id.bannerHolder)).addView(adManager.createBanner(this));
        splashScreen = new SplashScreen(findViewById(R.id.splashLayout));
    }

    @Override
    public void onBannerOpened() {
    }

    @Override
    public void onAdOpened(String id) {
    }

    @Override
    public void onAdClosed(String id) {
        // Ids are matched against the string resources, so any other id, such as an interstitial
        // slot like "0", is ignored.
        if (id.equals(getString(R.string.StartAd))) {
            splashScreen.hideSplash();
        } else if (id.equals(getString(R.string.ExitAd))) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // showUnityVideo gives false when no video is shown, so back leaves at once; otherwise
        // leaving waits until the exit ad closes.
        if (!adManager.showUnityVideo()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        adManager.release();
        super.onDestroy();
    }
}
