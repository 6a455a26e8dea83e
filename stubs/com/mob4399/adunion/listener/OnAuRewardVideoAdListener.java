/* Stand-in for the ad union SDK, which can't be had here; not the real SDK. */
package com.mob4399.adunion.listener;

public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String msg);

    void onVideoAdComplete();

    void onVideoAdClicked();

    void onVideoAdClosed();
}
