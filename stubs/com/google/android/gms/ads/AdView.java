package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain stand-in for the Google Mobile Ads SDK, which can't be had here: a banner that loads on the
 * main looper's next turn, then shows a word, and opens when clicked.
 */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId = "";
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        setTextColor(Color.BLACK);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdOpened();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A missing size or unit id reports failure code 1 on the next looper turn, while
                // the SDK's AdView throws IllegalStateException as soon as loadAd is called.
                if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(1); // an invalid request
                } else {
                    setText("Ad");
                    listener.onAdLoaded();
                }
            }
        });
    }
}
