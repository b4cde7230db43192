package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain stand-in for the Unity Ads SDK, which can't be had here: once initialised with a game id,
 * a placement shows as a full-screen Dialog, and the video is complete when the user closes it.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static boolean showing;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Empty game id");
            return;
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        // A placement is ready as soon as initialize succeeds, and onUnityAdsReady is never
        // called, whereas the Unity Ads SDK first fetches the placement and reports readiness
        // through onUnityAdsReady.
        return initialized && placementId != null && !placementId.isEmpty() && !showing;
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            if (listener != null) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
            }
            return;
        }
        showing = true;
        listener.onUnityAdsStart(placementId);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView word = new TextView(activity);
        word.setText("Video");
        word.setTextColor(Color.WHITE);
        word.setTextSize(48);
        word.setGravity(Gravity.CENTER);
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(word);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                showing = false;
                // Any close counts as COMPLETED, where the Unity Ads SDK reports SKIPPED for a
                // video skipped early.
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
        dialog.show();
    }
}
