package com.lanvelor.fnsdk.tool.hezi_adv;

import android.app.Application;

/**
 * The Application that apps using the ad tool extend.
 */
public class FNAdvHeziApplication extends Application {
}
