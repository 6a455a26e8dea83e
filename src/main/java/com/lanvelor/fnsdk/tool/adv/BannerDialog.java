/*
 * Wraps a Dialog whose content is an empty FrameLayout. Callers add the banner view to getView()
 * and place the window by editing getAttributes() and passing the result to setDialogAttributes().
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog with no title that holds the banner view over a running game; it neither dims the game
 * nor takes the touches outside it.
 */
public class BannerDialog extends Dialog {

    private final FrameLayout mView;

    public BannerDialog(Activity activity) {
        super(activity);
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = new FrameLayout(activity);
        setContentView(mView);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    /**
     * Returns the window's own params object; edits to it are applied only once passed to
     * setDialogAttributes.
     */
    public WindowManager.LayoutParams getAttributes() {
        return getWindow().getAttributes();
    }

    public void setDialogAttributes(WindowManager.LayoutParams params) {
        getWindow().setAttributes(params);
    }

    public ViewGroup getView() {
        return mView;
    }
}
