/*
 * Plain dialog base: both constructors pass straight to the platform Dialog, and the nested
 * callback type hands the clicked dialog back to its listener.
 */
package com.dorrara.dorrara.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ButtonClickListener {
        void onClick(BaseDialog dialog);
    }
}
