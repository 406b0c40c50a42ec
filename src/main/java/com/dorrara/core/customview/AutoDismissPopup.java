/*
 * A PopupWindow that closes itself after a delay: each successful showAtLocation posts a dismiss
 * task on a Handler, using dismissDelay when it is above zero and the 5000 ms default otherwise,
 * and dismiss cancels all pending handler messages before dropping the handler and task.
 */
package com.dorrara.core.customview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 自己销毁的popup
 */

public class AutoDismissPopup extends PopupWindow {

    private long defaultDismissDelay = 5000;
    private long dismissDelay = 0;

    private Handler handler = new Handler();
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public AutoDismissPopup(Context context){
        super(context);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (isShowing()) {
            // Posted only when the window actually appeared, so a show that did not open the
            // window leaves no pending dismiss.
            handler.postDelayed(dismissTask, dismissDelay > 0 ? dismissDelay : defaultDismissDelay);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                dismissTask = null;
                handler = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        onContentSet(contentView);
    }

    private void onContentSet(View contentView){
    }
}
