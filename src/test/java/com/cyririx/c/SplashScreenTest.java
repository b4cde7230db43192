/*
 * Builds the main layout in a bare activity, makes a one-argument AdManager, which gives false for
 * showStartAd, and wraps the splash layout in a SplashScreen. Seven seconds of looper time pass
 * the six-second fill, and with no start ad to show, the splash must hide itself.
 */
package com.cyririx.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.Cns.Become.a.Superhero.Movie.FX.R;
import com.cyririx.a.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @After
    public void tearDown() {
        // Releasing frees the shared instance for the next test's AdManager.
        AdManager.getInstance().release();
    }

    @Test
    public void hidesItselfWhenNoStartAdIsLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        new AdManager(activity);
        RelativeLayout layout = activity.findViewById(R.id.splashLayout);
        new SplashScreen(layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, layout.getVisibility());
    }
}
