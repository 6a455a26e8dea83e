/*
 * Wraps the ad-union SDK to give the plugin banner and rewarded-video ads. init starts the SDK,
 * and on success it preloads one video and one banner without showing either. Banner state is kept
 * in three flags: the show, load and listener code reads and writes them. showBannerAD either
 * displays the cached view or asks for a load that shows itself when onBannerLoaded arrives. Video
 * loads are deduplicated by readiness, an in-flight flag and a 10-second throttle. Results go to
 * the caller's listener on the UI thread, with 0 for success and 1 for failure.
 */
package com.lanvelor.fnsdk.tool.hezi_adv;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.tool.adv.AbsAdv;
import com.lanvelor.fnsdk.tool.adv.BannerDialog;

class AdvHezi extends AbsAdv{

    /**
     * Set only by init, and every runOnUiThread call and ad constructor uses it, so init must run
     * before any show or load method or they throw NullPointerException.
     */
    private Activity mActivity;

    //banner广告相关属性
    private BannerDialog bannerDialog;
    private AdUnionBanner mBannerAd;
    private View mBannerView;
    /**
     * True from loadAd until a loaded, failed, clicked or closed callback; it stops showBannerAD
     * from starting a second load while one is pending.
     */
    private boolean isBannerLoading = false;
    private boolean isBannerReady = false;
    /**
     * When true, onBannerLoaded calls showBannerAD itself, so a show requested before the ad was
     * ready still happens.
     */
    private boolean isBannerAutoShow = false;
    /**
     * Holds the last listener given to showBannerAD; it also receives the result of any load that
     * call started.
     */
    private SsjjFNListener bannerListener;

    //video广告相关属性
    private volatile boolean isVideoLoading = false;
    /**
     * Replaced on each accepted load; isReady() on it decides whether a video can be shown.
     */
    private AdUnionRewardVideo mVideoAd;
    private SsjjFNListener videoListener;

    AdvHezi() {
        super("hezi");
    }

    @Override
    public void init(Activity activity) {
        mActivity = activity;

        // If this fails nothing is preloaded; later video requests then find mVideoAd null, report
        // code 1 and try loadVideoAd.
        AdUnionSDK.init(activity, FNToolConfig.appId, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                loadVideoAd();
                // false makes the preload only cache the view; nothing appears until showBannerAD
                // is called.
                loadBannerAD(false);
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.e("盒子广告插件加载失败：" + msg);
            }
        });
    }

    @Override
    public void release() {

    }

    /**
     * Builds a fresh AdUnionBanner on each call and drops the previous reference; the flags are
     * changed inside the runnable so they stay on the UI thread.
     */
    private void loadBannerAD(final boolean isAutoShow) {
        LogUtil.i("Banner是否自动播放：" + isAutoShow);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBannerAutoShow = isAutoShow;
                mBannerAd = new AdUnionBanner(mActivity,FNToolConfig.bannerId, mAuBannerAdListener);
                mBannerAd.loadAd();
                isBannerLoading = true;
                isBannerReady = false;
            }
        });

    }

    @Override
    public void showBannerAD(final Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        LogUtil.i("展示banner广告");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored before branching so that a load started here reports back to this caller.
                bannerListener = listener;
                // There are three cases: ready means show now; not ready and idle means load with
                // auto-show; already loading means only turn on auto-show.
                if (isBannerReady){
                    //已准备完毕，直接播放
                    if(mBannerAd != null){
                        View adView = mBannerView;
                        if(null != adView) {
                            if(bannerDialog == null) {
                                bannerDialog = new BannerDialog(mActivity);
                            }
                            // The dialog is sized to wrap the ad and pinned to the bottom centre
                            // on a white background.
                            WindowManager.LayoutParams params = bannerDialog.getAttributes();
                            if (params != null) {
                                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                                bannerDialog.getView().setBackground(new ColorDrawable(Color.WHITE));
                                bannerDialog.setDialogAttributes(params);
                            }
                            // Clearing first matters because the same cached view is re-added on
                            // every show, and Android throws IllegalStateException when adding a
                            // view that already has a parent.
                            bannerDialog.getView().removeAllViews();
                            bannerDialog.getView().addView(adView);
                            bannerDialog.show();
                            LogUtil.i("展示banner广告");
                            bannerCallBackOnMainThread(0, "banner展示成功");
                        }else{
                            LogUtil.i("adView is null!");
                            //重头开始加载广告
                            loadBannerAD(true);
                        }
                    }else{
                        LogUtil.i("mBannerView is null!");
                        //重头开始加载广告
                        loadBannerAD(true);
                    }
                }else{
                    if(!isBannerLoading){
                        //尚未加载且不在加载中
                        LogUtil.i("banner未加载，开始加载");
                        loadBannerAD(true);
                    }else{
                        //已在加载中
                        isBannerAutoShow = true;
                        LogUtil.i("banner加载中");
                    }
                }
            }
        });
    }


    @Override
    public void closeBannerAD(final Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only hides the dialog; isBannerReady stays true, so the next showBannerAD
                // re-shows the cached view without reloading.
                if(bannerDialog != null){
                    bannerDialog.getView().removeAllViews();
                    bannerDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showVideoAD(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        // Stored even on the failure path, so both the immediate code-1 result and the later close
        // result go to this listener.
        this.videoListener = listener;
        // Example: a call before the video finishes loading gets code 1 and this message, and a
        // load starts unless one is already running.
        if (mVideoAd == null || !mVideoAd.isReady()) {
            String msg = "视频未加载完成，请稍后重试";
            LogUtil.e(msg);
            playVideoCallbackOnMainThread(1, msg);
            if (!isVideoLoading) {
                loadVideoAd();
            }
        }else {
            if (mVideoAd != null) {
                mVideoAd.show();
            }
        }

    }

    @Override
    public void hasLoadedVideo(Activity activity, SsjjFNParams params, SsjjFNListener listener) {

        // With no listener it only logs readiness and returns without starting a reload.
        if(listener == null){
            LogUtil.e("SsjjFNListener is null! Video is ready ? "+ (mVideoAd != null && mVideoAd.isReady()));
            return;
        }

        // 0 when a loaded video exists, otherwise 1; the message is always empty.
        int code = mVideoAd != null && mVideoAd.isReady() ? 0 :1;
        listener.onCallback(code, "", new SsjjFNParams());
        // loadVideoAd applies its own loading and throttle checks, so calling it here after a
        // not-ready report can be a no-op.
        if(null == mVideoAd || !mVideoAd.isReady()) {
            loadVideoAd();
        }
    }


    /**
     * Time in milliseconds of the last accepted video request; 0 means none yet, which skips the
     * throttle.
     */
    private long lastClickTime = 0;


    private void loadVideoAd() {

        if(mVideoAd != null && mVideoAd.isReady()){
            LogUtil.i("Video is ready, cancel load again");
            return;
        }

        if (isVideoLoading){
            LogUtil.i("Video is loading, cancel load again");
            return;
        }

        LogUtil.i("Start load video ad");
        // Set before the throttle check and cleared again if the request is throttled.
        isVideoLoading = true;
        //10秒内只请求一次
        long curTime = System.currentTimeMillis();
        // Example: a request at 100000 ms followed by one at 105000 ms differs by 5000 < 10000, so
        // it toasts and returns; a request at 111000 ms goes ahead.
        if(lastClickTime != 0 && (curTime - lastClickTime) < 10 * 1000) {
            isVideoLoading = false;
            Toast.makeText(mActivity, "请求过快，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        lastClickTime = curTime;
        // No separate load call is made here; load results arrive through
        // onAuRewardVideoAdListener.
        mVideoAd = new AdUnionRewardVideo(mActivity,FNToolConfig.videoId, onAuRewardVideoAdListener);
    }

    /**
     * Created as a field initializer, so it already exists when loadBannerAD passes it to the
     * banner.
     */
    private OnAuBannerAdListener mAuBannerAdListener = new OnAuBannerAdListener() {
        @Override
        public void onBannerLoaded(View view) {
            LogUtil.i("Banner广告：onBannerLoaded");
            // Set before the auto-show call so that showBannerAD takes the ready branch.
            isBannerReady = true;
            // Detaching the view from any old parent lets the dialog add it later.
            if (view.getParent() != null)
            {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            mBannerView = view;
            if (isBannerAutoShow){
                showBannerAD(mActivity, new SsjjFNParams(), bannerListener);
            }
            isBannerLoading = false;
        }

        @Override
        public void onBannerFailed(String s) {
            LogUtil.i("Banner广告：onBannerFailed, msg = " + s);
            isBannerLoading = false;
            isBannerReady = false;
            // The failure goes only to a stored listener; a preload from init with no show request
            // reports nothing.
            bannerCallBackOnMainThread(1, "banner展示失败: "+s);
        }

        @Override
        public void onBannerClicked() {
            LogUtil.i("Banner广告：onBannerClicked");
            // Clearing ready means the next showBannerAD loads a new banner instead of reusing the
            // clicked one.
            isBannerReady = false;
            isBannerLoading = false;
        }

        @Override
        public void onBannerClosed() {
            LogUtil.i("Banner广告：onBannerClosed");
            isBannerReady = false;
            isBannerLoading = false;
            if(bannerDialog != null){
                bannerDialog.getView().removeAllViews();
                bannerDialog.dismiss();
            }
        }
    };
    private OnAuRewardVideoAdListener onAuRewardVideoAdListener = new OnAuRewardVideoAdListener() {
        @Override
        public void onVideoAdLoaded() {
            LogUtil.i("hezi -> onVideoAdLoaded");
            // isVideoLoading is cleared on load, failure and close so that loadVideoAd can start
            // another request.
            isVideoLoading = false;
        }

        @Override
        public void onVideoAdShow() {
            LogUtil.i("hezi -> onVideoAdShow");
        }

        @Override
        public void onVideoAdFailed(String s) {
            LogUtil.i("hezi -> onVideoAdFailed: " + s);
            isVideoLoading = false;
        }

        @Override
        public void onVideoAdComplete() {

        }

        @Override
        public void onVideoAdClicked() {
            LogUtil.i("hezi -> onVideoAdClicked");
        }

        @Override
        public void onVideoAdClosed() {
            LogUtil.i("hezi -> onVideoAdClosed");
            isVideoLoading = false;
            // Closing is the only success report; onVideoAdComplete sends nothing.
            playVideoCallbackOnMainThread(0, "");
        }
    };

    /**
     * Does nothing if showBannerAD was never called; otherwise it posts the callback to the UI
     * thread.
     */
    private void bannerCallBackOnMainThread(final int code, final String msg) {
        if (bannerListener != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerListener.onCallback(code, msg, new SsjjFNParams());
                }
            });
        }
    }

    /**
     * Does nothing until showVideoAD has stored a listener.
     */
    private void playVideoCallbackOnMainThread(final int code, final String msg){
        if(null != videoListener){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoListener.onCallback(code, msg, new SsjjFNParams());
                }
            });
        }
    }

}
