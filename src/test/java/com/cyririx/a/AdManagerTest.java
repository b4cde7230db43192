/*
 * Robolectric tests of AdManager against ad classes that load on the next main-looper turn and
 * show an interstitial as a Dialog, which closeAd dismisses before running the looper so the close
 * is delivered. They fix that only the first manager made becomes the shared instance and sets
 * itself up until release, that each interstitial slot shows on every second fire, and how failed
 * loads, reloading and the start ad work with that count. tearDown releases the shared instance so
 * the next test's first manager takes over.
 */
package com.cyririx.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @After
    public void tearDown() {
        AdManager.getInstance().release();
    }

    @Test
    public void setsUpOnlyTheFirstInstanceUntilRelease() {
        AdManager first = new AdManager(activity);
        AdManager second = new AdManager(activity, false);
        assertSame(first, AdManager.getInstance());
        // A manager made while another is held skips setup, so its interstitialIds stay null.
        assertNull(second.interstitialIds);
        idle();
        // The one-argument manager gives false for showStartAd, while a manager made with false
        // after release gives true once its loads run.
        assertFalse(first.showStartAd());
        assertFalse(first.showInterstitialForFire("0"));
        assertTrue(first.showInterstitialForFire("0"));
        first.release();
        AdManager third = new AdManager(activity, false);
        assertSame(third, AdManager.getInstance());
        idle();
        assertTrue(third.showStartAd());
    }

    @Test
    public void firesAreCountedPerSlotResetOnShowAndNotWhileShowing() {
        AdManager manager = new AdManager(activity);
        idle();
        assertFalse(manager.showInterstitialForFire("1"));
        assertFalse(manager.showInterstitialForFire("0"));
        assertTrue(manager.showInterstitialForFire("0"));
        // Fires made while an ad is open never show and never count.
        assertFalse(manager.showInterstitialForFire("0"));
        assertFalse(manager.showInterstitialForFire("1"));
        closeAd();
        assertFalse(manager.showInterstitialForFire("0"));
        assertTrue(manager.showInterstitialForFire("0"));
        closeAd();
        // Slot "1" was fired once before the first show and once while an ad was open, yet after
        // the closes it still needs two fires, so neither of those fires left a count.
        assertFalse(manager.showInterstitialForFire("1"));
        assertTrue(manager.showInterstitialForFire("1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadedAdClearsLoadingSoAnUnloadedSlotLoadsOnDemand() throws Exception {
        AdManager manager = new AdManager(activity);
        Field interstitials = AdManager.class.getDeclaredField("interstitials");
        interstitials.setAccessible(true);
        InterstitialAd second = ((List<InterstitialAd>) interstitials.get(manager)).get(1);
        // An empty unit id makes slot 1's first load fail.
        second.setAdUnitId("");
        idle();
        second.setAdUnitId("slot1");
        manager.showInterstitialForFire("0");
        assertTrue(manager.showInterstitialForFire("0"));
        closeAd();
        for (int i = 0; i < 3; i++) {
            // With the id restored, slot 1 is unloaded, so these fires show nothing; the test name
            // holds that they start a new load, which can only run because a finished load clears
            // loading.
            assertFalse(manager.showInterstitialForFire("1"));
        }
        idle();
        manager.showInterstitialForFire("1");
        manager.showInterstitialForFire("1");
        // Once the looper runs the new load, the third of these fires shows slot 1.
        assertTrue(manager.showInterstitialForFire("1"));
    }

    @Test
    public void bannerOpensBeforeAnyCallbackIsSet() {
        AdManager manager = new AdManager(activity);
        AdView banner = manager.createBanner(activity);
        idle();
        // The click must not fail even though no callback was ever set; the text proves the banner
        // loaded.
        banner.performClick();
        assertEquals("Ad", banner.getText().toString());
    }

    @Test
    public void fireBeforeSetupOnlySetsUp() {
        AdManager manager = new AdManager(activity, false);
        assertFalse(manager.showInterstitialForFire("0"));
        // The first fire gives false and only sets up the interstitials, marking them ready at
        // once.
        assertTrue(manager.interstitialsReady);
        idle();
        assertFalse(manager.showInterstitialForFire("0"));
        // After the loads run, the count starts fresh: the first fire counts, the second shows.
        assertTrue(manager.showInterstitialForFire("0"));
    }

    @Test
    public void failedStartAdStillSetsUpInterstitials() throws Exception {
        AdManager manager = new AdManager(activity, false);
        Field startAd = AdManager.class.getDeclaredField("startAd");
        startAd.setAccessible(true);
        ((InterstitialAd) startAd.get(manager)).setAdUnitId("");
        idle();
        assertFalse(manager.showStartAd());
        // Interstitials are still set up after the start ad's load fails.
        assertTrue(manager.interstitialsReady);
    }
}
