/*
 * Gates every Activity creation in the process on the consent flag kept in PolicyActivity's
 * preferences. hookLaunchActivity swaps ActivityThread's Instrumentation for
 * LaunchInstrumentation, and while the flag is false the wrapper builds PolicyActivity in place of
 * the class asked for. The Intent is left as it was, so PolicyActivity can restart it after
 * agreement. The hook has to be installed before the first Activity is created, or that launch
 * passes through ungated.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.util.SharePrefUtils;

import java.lang.reflect.Field;

public class HookUtil {

    /**
     * 替换进程的Instrumentation：权限弹窗展示前，系统启动的Activity换成PolicyActivity
     */
    public static void hookLaunchActivity(Context base) {
        // Uses reflection on hidden framework members; any failure is only logged, and launches
        // then go through unchanged.
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field field = threadClass.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            // Keeps the current instance as original, but only newActivity and finish are passed
            // on to it; every other call runs Instrumentation's own code.
            field.set(thread, new LaunchInstrumentation(base, (Instrumentation) field.get(thread)));
        } catch (Exception e) {
            LogUtil.e("拦截启动Activity失败：" + e);
        }
    }

    private static class LaunchInstrumentation extends Instrumentation {
        private final Context base;
        private final Instrumentation original;

        LaunchInstrumentation(Context base, Instrumentation original) {
            this.base = base;
            this.original = original;
        }

        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent)
                throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            // The flag is read on every creation, so once PolicyActivity saves true, later
            // launches get the class asked for; the Intent goes on unchanged either way.
            if (!SharePrefUtils.getBooleanParam(base, PolicyActivity.SP_NAME, PolicyActivity.KEY_SHOWN, false)) {
                className = PolicyActivity.class.getName();
            }
            return original.newActivity(cl, className, intent);
        }

        @Override
        public void finish(int resultCode, Bundle results) {
            original.finish(resultCode, results);
        }
    }
}
