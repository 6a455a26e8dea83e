/*
 * Defines the contract an ad plug-in fills in: a name fixed at construction, init and release
 * around its use, and banner and rewarded-video calls that answer through the listener rather than
 * a return value.
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

/**
 * What the host calls on an ad plug-in.
 */
public abstract class AbsAdv {

    /**
     * Set once by the constructor and never changed afterwards.
     */
    protected final String name;

    public AbsAdv(String name) {
        this.name = name;
    }

    public abstract void init(Activity activity);

    public abstract void release();

    public abstract void showBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void closeBannerAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    public abstract void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener listener);

    /**
     * Reports readiness through the listener, not a return value; in the tests code 0 follows a
     * finished load and 1 comes before one.
     */
    public abstract void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener);
}
