/* Stand-in for the ad union SDK, which can't be had here; not the real SDK. */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {

    private final OnAuRewardVideoAdListener listener;
    private boolean ready;

    public AdUnionRewardVideo(Activity activity, final String placementId, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    AdUnionRewardVideo.this.listener.onVideoAdFailed("empty placement id");
                } else {
                    ready = true;
                    AdUnionRewardVideo.this.listener.onVideoAdLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Fires show, complete and close at once with no video played, unlike the ad union SDK, where
     * these follow playback.
     */
    public void show() {
        ready = false;
        listener.onVideoAdShow();
        listener.onVideoAdComplete();
        listener.onVideoAdClosed();
    }
}
