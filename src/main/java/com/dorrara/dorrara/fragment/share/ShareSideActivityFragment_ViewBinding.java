package com.dorrara.dorrara.fragment.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

/**
 * Binds the fragment's views and the share click handler. unbind reverses every assignment made in
 * the constructor.
 */
public class ShareSideActivityFragment_ViewBinding implements Unbinder {
    private ShareSideActivityFragment target;

    private View btnShareSideShareView;

    public ShareSideActivityFragment_ViewBinding(final ShareSideActivityFragment target, View source) {
        this.target = target;

        View view;
        // The share button is required. If it is missing from the layout, binding fails, and the
        // message includes this description.
        view = Utils.findRequiredView(source, R.id.btn_share_side_share, "field 'btnShareSideShare' and method 'onViewClicked'");
        target.btnShareSideShare = Utils.castView(view, R.id.btn_share_side_share, "field 'btnShareSideShare'", Button.class);
        btnShareSideShareView = view;
        // The debouncing listener ignores repeated clicks arriving in quick succession, so one tap
        // starts one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llShareSideContent = Utils.findRequiredViewAsType(source, R.id.ll_share_side_content, "field 'llShareSideContent'", LinearLayout.class);
        target.ivShareSideScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_share_side_screenshot, "field 'ivShareSideScreenshot'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareSideActivityFragment target = this.target;
        // Unbinding twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnShareSideShare = null;
        target.llShareSideContent = null;
        target.ivShareSideScreenshot = null;

        // Removing the listener drops the anonymous handler's reference back to the fragment.
        btnShareSideShareView.setOnClickListener(null);
        btnShareSideShareView = null;
    }
}
