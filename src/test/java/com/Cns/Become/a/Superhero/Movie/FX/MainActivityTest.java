/*
 * Robolectric tests that start MainActivity and move the main looper's clock by hand to check the
 * ad setup, the banner, the six-second splash fill that ends in the start ad, and how ad closings
 * and the back key reach the activity. The ad classes used here load on the next looper turn and
 * show each ad as a Dialog, which a test dismisses to close the ad. launch builds the activity and
 * runs what is already due; record swaps the activity's callback for one that logs each event as a
 * string in events. tearDown releases the shared AdManager and clears the Unity Ads flags by
 * reflection.
 */
package com.Cns.Become.a.Superhero.Movie.FX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyririx.a.AdManager;
import com.cyririx.c.SplashScreen;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<String> events = new ArrayList<>();
    private MainActivity activity;

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Zero runs only the tasks due now, such as the posted ad loads, without moving the
        // splash's clock.
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View splash() {
        return activity.findViewById(R.id.splashLayout);
    }

    private void record() {
        // Replaces the activity as the callback, so in these tests closings no longer hide the
        // splash or finish the activity.
        activity.adManager.setCallback(new AdManager.AdCallback() {
            @Override
            public void onBannerOpened() {
                events.add("banner");
            }

            @Override
            public void onAdOpened(String id) {
                events.add("opened " + id);
            }

            @Override
            public void onAdClosed(String id) {
                events.add("closed " + id);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Releasing lets the next test's new AdManager become the shared instance again.
        AdManager.getInstance().release();
        // Unity Ads is set up once per process; each test here starts a process of its own.
        for (String name : new String[]{"initialized", "showing"}) {
            Field field = UnityAds.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both fields are static, so the null target reaches them.
            field.setBoolean(null, false);
        }
    }

    @Test
    public void startSetsUpAdsBannerAndSplash() {
        launch();
        assertSame(activity.adManager, AdManager.getInstance());
        assertTrue(UnityAds.isInitialized());
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.bannerHolder)).getChildAt(0);
        assertEquals("Ad", banner.getText().toString());
        ViewGroup root = (ViewGroup) splash().getParent();
        assertSame(splash(), root.getChildAt(root.getChildCount() - 1));
        assertEquals(View.VISIBLE, splash().getVisibility());
    }

    @Test
    public void splashCoversScreenFillsOverSixSecondsThenShowsStartAd() {
        launch();
        Bitmap image = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.loadingBackGroundPreview))
                .getDrawable()).getBitmap();
        // The preview bitmap must cover the whole screen the SplashScreen measured.
        assertTrue(image.getWidth() >= SplashScreen.screenWidth && image.getHeight() >= SplashScreen.screenHeight);
        ProgressBar bar = activity.findViewById(R.id.loadingProgressBar);
        idle(3000);
        assertEquals(6000, bar.getMax());
        // Progress counts milliseconds out of 6000, so 3 seconds in it should be near 3000; the
        // 200 margin allows for the timer's step.
        assertTrue(bar.getProgress() >= 2800 && bar.getProgress() <= 3200);
        idle(3100);
        assertEquals(6000, bar.getProgress());
        // Past 6.1 seconds the bar is full and the start ad's Dialog is up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(2000);
        // The splash stays up while the start ad is open; only that ad's close hides it.
        assertEquals(View.VISIBLE, splash().getVisibility());
    }

    @Test
    public void closingStartAdHidesSplash() {
        launch();
        // A MobileAds log line shows that the SDK setup ran during launch.
        assertFalse(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        idle(6100);
        // Closing the start ad reaches onAdClosed with the StartAd id, which hides the splash.
        ShadowDialog.getLatestDialog().dismiss();
        idle(1000);
        assertEquals(View.GONE, splash().getVisibility());
    }

    @Test
    public void hideSplashBeforeSixSecondsKeepsStartAdFromShowing() {
        launch();
        idle(2000);
        activity.splashScreen.hideSplash();
        idle(6000);
        assertEquals(View.GONE, splash().getVisibility());
        // Hiding at two seconds stops the fill, so no start ad is ever shown, even though the run
        // ends past six seconds.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialShowsOnItsFireRateAndReportsItsSlot() {
        launch();
        record();
        assertFalse(activity.adManager.showInterstitialForFire("0"));
        // Slot "0" shows on its second fire: the first counts, the second shows.
        assertTrue(activity.adManager.showInterstitialForFire("0"));
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        // The slot string itself is passed as the ad id, first on opening and then on closing.
        assertEquals(List.of("opened 0", "closed 0"), events);
    }

    @Test
    public void bannerOpeningReachesCallback() {
        launch();
        record();
        ((ViewGroup) activity.findViewById(R.id.bannerHolder)).getChildAt(0).performClick();
        assertEquals(List.of("banner"), events);
    }

    @Test
    public void backShowsExitVideoAndItsCloseFinishes() {
        launch();
        activity.onBackPressed();
        // The back key opened the exit video instead of leaving.
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        // Only the video's close finishes the activity, through the ExitAd branch of onAdClosed.
        assertTrue(activity.isFinishing());
    }
}
