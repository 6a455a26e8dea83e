/*
 * Prints a whole run to stdout instead of asserting. GameActivity is launched and comes back as
 * PolicyActivity; the dialog is agreed to, and the Intent PolicyActivity started is launched
 * again. Then each AdvHezi call prints its callback line. The idle calls between steps matter
 * because the stub SDK answers only once the main looper runs.
 */
package com.lanvelor.fnsdk.tool.hezi_adv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example: does the part of the SDK that loads this plug-in, which is not here. Robolectric
 * starts FNApplication from the manifest, the game's launch goes through the privacy gate, then the
 * game calls the ad tool. Run: mvn test -Dtest=HeziAdvExample
 */
@RunWith(RobolectricTestRunner.class)
public class HeziAdvExample {

    /** The game's launch Activity. */
    public static class GameActivity extends Activity {
    }

    /**
     * Tags every callback line with the name of the call, so interleaved answers can be told
     * apart.
     */
    private static SsjjFNListener print(String call) {
        return (code, msg, params) -> System.out.println(call + " -> code " + code + ", msg \"" + msg + "\"");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does the framework's part of a launch: asks the instrumentation for the Activity and starts it. */
    private static Activity launch(Intent intent) throws Exception {
        // Fetched at each launch, so it is whatever Instrumentation the hook left in place.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // The class comes from the Intent's component, so the gate can build PolicyActivity while
        // the Intent still names GameActivity.
        Activity activity = instrumentation.newActivity(
                HeziAdvExample.class.getClassLoader(), intent.getComponent().getClassName(), intent);
        ActivityController.of(activity, intent).setup();
        System.out.println("launched " + activity.getClass().getSimpleName());
        return activity;
    }

    @Test
    public void run() throws Exception {
        // Sends Log output, including any LogUtil line such as a failed hook, to the console.
        ShadowLog.stream = System.out;
        Activity policy = launch(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        System.out.println("tap 同意");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the click finish before reading what PolicyActivity started.
        idle();
        // The flag is now set and the Intent still names GameActivity, so this launch yields the
        // game.
        Activity game = launch(shadowOf(policy).getNextStartedActivity());

        AbsAdv adv = new AdvHezi();
        adv.init(game);
        idle();
        adv.showBannerAD(game, new SsjjFNParams(), print("showBannerAD"));
        adv.hasLoadedVideo(game, new SsjjFNParams(), print("hasLoadedVideo"));
        adv.showVideoAD(game, new SsjjFNParams(), print("showVideoAD"));
        // Follows the first show with no idle, so the video is used up; the toast printed next
        // tells whether a new load was refused.
        adv.showVideoAD(game, new SsjjFNParams(), print("showVideoAD"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        adv.closeBannerAD(game, new SsjjFNParams(), print("closeBannerAD"));
        adv.release();
        System.out.println("release done");
    }
}
