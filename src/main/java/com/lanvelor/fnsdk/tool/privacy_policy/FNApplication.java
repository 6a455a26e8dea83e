/*
 * Application entry point: runs the parent's attachBaseContext setup, then reads a saved
 * preference flag and calls HookUtil.hookLaunchActivity with the base context while that flag is
 * false.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.SharePrefUtils;
import com.lanvelor.fnsdk.tool.hezi_adv.FNAdvHeziApplication;

public class FNApplication extends FNAdvHeziApplication {

    /**
     * 使用盒子广告的apk，请将Application继承于 FNAdvHeziApplication， 并复制此方法到自己的FNApplication中；
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //尚未展示过权限弹窗时，拦截启动Activity
        boolean agree = SharePrefUtils.getBooleanParam(base, "fn_sp_permission", "fn_has_show_per_dialog", false);
        if(!agree){
            HookUtil.hookLaunchActivity(base);
        }
    }

}
