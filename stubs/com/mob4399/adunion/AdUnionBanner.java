/* Stand-in for the ad union SDK, which can't be had here; not the real SDK. */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {

    private final Activity activity;
    private final String placementId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String placementId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onBannerFailed("empty placement id");
                    return;
                }
                // Builds a local TextView instead of fetching an ad, unlike the ad union SDK,
                // which requests one.
                TextView view = new TextView(activity);
                view.setText("banner " + placementId);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(0, 90, 170));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked();
                    }
                });
                listener.onBannerLoaded(view);
            }
        });
    }
}
