/*
 * Checks the consent gate end to end under Robolectric. The Application is expected to be
 * FNApplication with the hook installed, so launch() asks the process's Instrumentation for
 * GameActivity and gets PolicyActivity while the flag is unset. Each test answers the dialog or
 * pre-sets the flag, then checks the stored value, what the finished PolicyActivity started and
 * what the next launch builds.
 */
package com.lanvelor.fnsdk.tool.privacy_policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lanvelor.fnsdk.core.util.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {

    /** The game's launch Activity, which the app supplies. */
    public static class GameActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent launchIntent = new Intent(app, GameActivity.class);

    /**
     * Read afresh on each call, because startWithFlagSetInstallsNoHook compares the instance
     * before and after attaching FNApplication.
     */
    private static Instrumentation instrumentation() {
        return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
    }

    /** Does the framework's part of a launch: asks for the Activity, then drives what comes back. */
    private Activity launch() throws Exception {
        // launchIntent always names GameActivity, so getting a PolicyActivity back proves the gate
        // swapped the class.
        Activity activity = instrumentation().newActivity(
                getClass().getClassLoader(), GameActivity.class.getName(), launchIntent);
        ActivityController.of(activity, launchIntent).setup();
        return activity;
    }

    private boolean flag() {
        // Uses the same file and key literals as PolicyActivity.SP_NAME and KEY_SHOWN; changing
        // one side without the other breaks these tests.
        return SharePrefUtils.getBooleanParam(app, "fn_sp_permission", "fn_has_show_per_dialog", false);
    }

    private Activity answerDialog(int button) throws Exception {
        Activity policy = launch();
        assertTrue(policy instanceof PolicyActivity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles so the work queued by the click has run before finishing and started activities
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(policy.isFinishing());
        return policy;
    }

    @Test
    public void agreeSavesFlagAndStartsTheHeldBackActivity() throws Exception {
        assertTrue(app instanceof FNApplication);
        Activity policy = answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(flag());
        assertEquals(GameActivity.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        // With the flag now true, the wrapper keeps the class asked for.
        assertTrue(launch() instanceof GameActivity);
    }

    @Test
    public void disagreeFinishesAndStartsNothing() throws Exception {
        Activity policy = answerDialog(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(flag());
        // Nothing was started, so GameActivity never runs after a refusal.
        assertNull(shadowOf(policy).getNextStartedActivity());
    }

    @Test
    public void startWithFlagSetInstallsNoHook() throws Exception {
        SharePrefUtils.setBooleanParam(app, "fn_sp_permission", "fn_has_show_per_dialog", true);
        Instrumentation before = instrumentation();

        // The assertSame below requires that FNApplication installs no new wrapper when the flag
        // is already true.
        new FNApplication().attachBaseContext(app.getBaseContext());

        assertSame(before, instrumentation());
        assertTrue(launch() instanceof GameActivity);
    }
}
