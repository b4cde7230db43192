package com.cyririx.c;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.Cns.Become.a.Superhero.Movie.FX.R;
import com.cyririx.a.AdManager;

/**
 * Overlay shown for up to maxDuration ms. It then tries the start ad and hides itself only when no
 * ad is shown.
 */
public class SplashScreen {
    public ImageView backgroundView; // ImageView to show splash screen image
    public static float screenWidth; // width of device screen
    public static float screenHeight; // height of device screen
    public ProgressBar progressBar; // ProgressBar to show loading progress
    RelativeLayout layout; // parent layout containing splash screen views
    Context context; // context of calling activity
    Bitmap splashBitmap; // bitmap for splash screen image
    int elapsed = 0; // time elapsed in milliseconds
    int maxDuration = 6000; // maximum duration of splash screen in milliseconds
    int tickInterval = 200; // tick interval in milliseconds
    CountDownTimer timer; // CountDownTimer to handle splash screen timing
    public boolean finished = false; // flag to indicate if the splash screen has finished

    /**
     * A null layout leaves the views and context null, so neither the image nor the timer is set
     * up.
     */
    public SplashScreen(RelativeLayout layout) {

        // Bind relevant views and context
        bindViews(layout);

        // Load and display the splash screen image based on availability of resource files
        if (backgroundView != null) {
            // Prefers loading_splash, then android_v. getIdentifier returns 0 when a drawable is
            // missing.
            if (context != null && context.getResources().getIdentifier("loading_splash", "drawable", context.getPackageName()) != 0) {
                loadSplashImage("loading_splash");
            } else if (context != null && context.getResources().getIdentifier("android_v", "drawable", context.getPackageName()) != 0) {
                loadSplashImage("android_v");
            } else {
                backgroundView.setBackgroundColor(Color.parseColor("#BE000000")); // set a semi-transparent black instead
            }
        }

        // Start the timer to animate the progress bar and check for ad availability
        startTimer();
    }

    // Helper method to load and display the splash screen image
    private void loadSplashImage(String imageName) {
        splashBitmap = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(imageName, "drawable", context.getPackageName()));
        if (splashBitmap != null) {
            // Calculate scale to fill the entire screen while maintaining aspect ratio
            updateScreenSize(context);
            // The larger ratio makes the image cover the whole screen and crop the overflow. For
            // example, a 1080x1920 screen and a 540x540 bitmap give max(2, 3.56) = 3.56, so the
            // bitmap becomes 1920x1920.
            float scale = Math.max(screenWidth / splashBitmap.getWidth(), screenHeight / splashBitmap.getHeight());
            splashBitmap = Bitmap.createScaledBitmap(splashBitmap, (int) (splashBitmap.getWidth() * scale), (int) (splashBitmap.getHeight() * scale), true);
            backgroundView.setImageBitmap(splashBitmap);
        } else {
            backgroundView.setBackgroundColor(Color.parseColor("#BE000000")); // set a semi-transparent black instead
        }
    }

    private void bindViews(RelativeLayout layout) {
        this.layout = layout;
        if (layout != null) {
            progressBar = layout.findViewById(R.id.loadingProgressBar);
            backgroundView = layout.findViewById(R.id.loadingBackGroundPreview);
            context = layout.getContext();
        }
    }

    // start the timer to animate the progress bar

    private void startTimer() {
        if (progressBar != null && layout != null) {
            // Progress is counted in ms, so the bar's maximum equals the timer length.
            progressBar.setMax(maxDuration);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Do not propagate click events to underlying components
                }
            });

            timer = new CountDownTimer(maxDuration, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // elapsed counts ticks, 200 ms each, rather than reading millisUntilFinished.
                    elapsed += tickInterval;
                    if (elapsed <= maxDuration && progressBar != null) {
                        progressBar.setProgress(elapsed);
                        // That is, when less than 400 ms remain.
                        if (millisUntilFinished < tickInterval * 2) { // fill the progress bar on the final tick
                            progressBar.setProgress(maxDuration);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // With no AdManager, the splash stays visible. When the start ad is shown, the
                    // splash stays until hideSplash is called from elsewhere.
                    if (AdManager.getInstance() != null && !AdManager.getInstance().showStartAd()) {
                        // hide splash view if no ad is available to show
                        hideSplash();
                    }
                }
            }.start();
        }
    }

    /**
     * Sequence is a 300 ms fill of the progress bar, then a 300 ms fade, then GONE. Cancelling the
     * timer keeps onFinish from showing the start ad after an early call.
     */
    public void hideSplash() {
        finished = true;
        if (timer != null) {
            timer.cancel();
        }

        if (progressBar != null) {
            // animate progress bar to full width
            ValueAnimator animator = ValueAnimator.ofInt(progressBar.getProgress(), progressBar.getMax());
            animator.setDuration(300); // 300ms
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fadeOut();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ofInt yields boxed Integer values.
                    int progress = (int) animation.getAnimatedValue();
                    progressBar.setProgress(progress);
                }
            });
            animator.start();
        } else {
            fadeOut();
        }
    }

    // helper method to fade out the splash screen
    private void fadeOut() {
        if (layout != null) {
            layout.animate().alpha(0f).setDuration(300).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finishSplash();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // An interrupted fade still hides the layout.
                    finishSplash();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
    }

    /**
     * Runs after the fade. GONE takes the overlay out of layout and input.
     */
    private void finishSplash() {
        // disable click listener and hide layout
        layout.setOnClickListener(null);
        layout.setVisibility(View.GONE);

        // release splash bitmap
        if (splashBitmap != null) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
    }

    /**
     * Writes static fields shared by all instances, holding the default display's size in pixels.
     */
    public void updateScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

}
