/*
 * Drives AdvHezi through the AbsAdv interface under Robolectric. The stub SDK answers by posting
 * to the main looper, so each test decides when loads finish by idling the looper. Callbacks are
 * recorded as "code msg" strings in calls and compared as whole lists, which checks both the
 * results and their order. Tests blank ids in FNToolConfig to make the stubs fail, and restoreIds
 * puts them back after each test.
 */
package com.lanvelor.fnsdk.tool.hezi_adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that AdvHezi reads Robolectric's clock, which the tests move forward.
@Config(instrumentedPackages = "com.lanvelor.fnsdk.tool.hezi_adv.AdvHezi")
public class AdvHeziTest {

    private static final String NOT_READY = "1 视频未加载完成，请稍后重试";
    private static final String SHOWN = "0 banner展示成功";

    /**
     * JUnit builds a new AdvHeziTest for every test, so each test gets a fresh Activity, a fresh
     * AdvHezi and an empty calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AbsAdv adv = new AdvHezi();
    private final SsjjFNParams params = new SsjjFNParams();
    private final List<String> calls = new ArrayList<>();
    private final SsjjFNListener listener = (code, msg, params) -> calls.add(code + " " + msg);

    /**
     * The id fields are static, so without this a blanked id would leak into the tests that run
     * later.
     */
    @After
    public void restoreIds() {
        FNToolConfig.appId = "6459";
        FNToolConfig.videoId = "28318";
        FNToolConfig.bannerId = "28317";
    }

    private void initAndWait() {
        adv.init(activity);
        idle();
    }

    /**
     * Runs every queued main-looper task, which is where the stub SDK delivers init and load
     * results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initPreloadsVideoAndBanner() {
        initAndWait();

        adv.hasLoadedVideo(activity, params, listener);
        adv.showBannerAD(activity, params, listener);

        // Both answers come without an idle, so init alone must have loaded the video and the
        // banner.
        assertEquals(List.of("0 ", SHOWN), calls);
    }

    @Test
    public void failedInitLoadsNothingAndAskingStartsALoad() {
        // An empty app id makes the stub init fail, so nothing is preloaded.
        FNToolConfig.appId = "";
        initAndWait();

        // Per the expected list, an ask made before the load finishes reports 1 and an ask after
        // idle reports 0; a null listener is also accepted without throwing.
        adv.hasLoadedVideo(activity, params, null);
        adv.hasLoadedVideo(activity, params, listener);
        idle();
        adv.hasLoadedVideo(activity, params, listener);

        assertEquals(List.of("1 ", "0 "), calls);
    }

    @Test
    public void bannerShowsAtBottomClosesAndLoadsAfreshAfterAClick() {
        initAndWait();
        adv.showBannerAD(activity, params, listener);
        BannerDialog dialog = (BannerDialog) ShadowDialog.getLatestDialog();
        View first = dialog.getView().getChildAt(0);
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dialog.getAttributes().gravity);

        // After a click, a second show waits for a new load, and the view present after idle is a
        // different instance from first.
        first.performClick();
        adv.showBannerAD(activity, params, listener);
        idle();
        assertNotSame(first, dialog.getView().getChildAt(0));
        assertEquals(List.of(SHOWN, SHOWN), calls);

        adv.closeBannerAD(activity, params, listener);
        assertFalse(dialog.isShowing());
        assertEquals(0, dialog.getView().getChildCount());
    }

    @Test
    public void bannerAskedForWhileLoadingShowsOnArrival() {
        adv.init(activity);
        // runOneTask delivers only the init result and leaves the banner load queued, so the show
        // below can answer only after idle.
        shadowOf(Looper.getMainLooper()).runOneTask();

        adv.showBannerAD(activity, params, listener);
        assertTrue(calls.isEmpty());
        idle();

        assertEquals(List.of(SHOWN), calls);
    }

    @Test
    public void failedBannerLoadReportsOne() {
        // A blank banner id makes the stub call onBannerFailed, whose message AdvHezi appends to
        // its code-1 reply.
        FNToolConfig.bannerId = "";
        initAndWait();

        adv.showBannerAD(activity, params, listener);
        idle();

        assertEquals(List.of("1 banner展示失败: empty placement id"), calls);
    }

    @Test
    public void videoNotReadyReportsOneAndLoadsAtMostOncePerTenSeconds() {
        FNToolConfig.appId = "";
        initAndWait();

        adv.showVideoAD(activity, params, listener);
        idle();
        adv.showVideoAD(activity, params, listener);
        adv.showVideoAD(activity, params, listener);

        // The first ask starts a load and idle completes it; the second uses that video, and the
        // third, within ten seconds of that load, is refused a new one and shows the toast.
        assertEquals(List.of(NOT_READY, "0 ", NOT_READY), calls);
        assertEquals("请求过快，请稍候", ShadowToast.getTextOfLatestToast());

        // A refused ask does not move the window: 11 s after the last load a new one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        adv.hasLoadedVideo(activity, params, listener);
        // At 6 s the ask is refused again, which makes the second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        adv.hasLoadedVideo(activity, params, listener);
        idle();
        adv.hasLoadedVideo(activity, params, listener);

        assertEquals(List.of(NOT_READY, "0 ", NOT_READY, "1 ", "1 ", "0 "), calls);
        // The ask at 11 s started a load without a toast, so the count stays at two.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
