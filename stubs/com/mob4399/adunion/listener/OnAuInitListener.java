/* Stand-in for the ad union SDK, which can't be had here; not the real SDK. */
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String msg);
}
