/*
 * Wraps a caller-inflated view in a focusable, wrap-content popup that shows a title and a message
 * with two buttons. The close button dismisses the popup and then calls the optional cancel
 * listener. The settings button only calls the setting listener and leaves the popup open. Both
 * listeners are read at click time, so setCancelListener can be called after construction.
 */
package com.dorrara.dorrara.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class PermissionTipPopup  extends PopupWindow {

    private PermissionTipPopup.SettingListener settingListener;
    private CancelListener cancelListener;

    /**
     * The view must contain the four ids looked up below, since each result is dereferenced
     * immediately.
     */
    public PermissionTipPopup(View view, String title, String content,PermissionTipPopup.SettingListener listener) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        this.settingListener = listener;
        TextView permissionTipTitleText = (TextView) view.findViewById(R.id.permissionTipTitleText);
        permissionTipTitleText.setText(title);
        TextView permissionTipMainText = (TextView) view.findViewById(R.id.permissionTipMainText);
        permissionTipMainText.setText(content);
        TextView permissionCloseButton = (TextView) view.findViewById(R.id.permissionCloseText);
        permissionCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener!=null) {
                    cancelListener.onCancelClick();
                }
            }
        });
        TextView settingButton = (TextView) view.findViewById(R.id.permissionSettingButtonText);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the popup here is left to the setting listener.
                if (settingListener != null) {
                    settingListener.onSettingClick();
                }
            }
        });
    }

    public interface SettingListener {
        void onSettingClick();
    }

    public interface CancelListener {
        void onCancelClick();
    }

    public void setCancelListener (CancelListener cancelListener){
        this.cancelListener = cancelListener;
    }

}
