/*
 * Shows a consent dialog as soon as it is created and ends only through one of its two buttons.
 * Agreeing stores the flag that LaunchInstrumentation reads, then restarts its own Intent, which
 * still names the held-back Activity.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.util.SharePrefUtils;

/**
 * 权限弹窗：同意后启动被拦截的Activity（启动它的Intent指向它），不同意则直接结束
 */
public class PolicyActivity extends Activity {

    /**
     * Shared with HookUtil; PrivacyGateTest repeats these same literal strings, so a rename has to
     * change both.
     */
    static final String SP_NAME = "fn_sp_permission";
    static final String KEY_SHOWN = "fn_has_show_per_dialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so neither back nor a tap outside can dismiss it.
        new AlertDialog.Builder(this)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before startActivity so that, when the restarted Intent reaches
                        // newActivity, the flag already reads true and the intended class is built
                        // instead of this one again.
                        SharePrefUtils.setBooleanParam(PolicyActivity.this, SP_NAME, KEY_SHOWN, true);
                        startActivity(getIntent());
                        finish();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the flag false, so the next launch shows the dialog again.
                        finish();
                    }
                })
                .show();
    }
}
