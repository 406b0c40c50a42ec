/*
 * Shows a loading layout as a fragment-managed dialog. onCreateView inflates the layout, and
 * onActivityCreated runs after the dialog exists and styles its window. Dismissal is logged, then
 * handled as usual by the superclass.
 */
package com.dorrara.dorrara.view.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorrara.dorrara.R;

public class LoadingDialog extends DialogFragment {

    /**
     * Set in onCreateView to the inflated root, which is returned as the fragment's view.
     */
    View loadingView;
    /* ************************************************************************************************************* *
     *
     * Override methods
     *
     * ************************************************************************************************************* */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("LoadingDialog", "onCreateView() called with: " + "inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        // With a non-null container the layout is attached to it and the container itself is
        // returned; with a null container the layout's own root is returned.
        loadingView =  inflater.inflate(R.layout.dialog_loading, container);
        return loadingView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("LoadingDialog", "onActivityCreated() called with: " + "savedInstanceState = [" + savedInstanceState + "]");
        // getDialog() is usable here because the fragment's dialog is already built. Taps outside
        // no longer close it, but the back key is not blocked here.
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centres the window and dims what is behind it to half strength; the changed attributes
        // only apply once they are written back with setAttributes.
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // A colour of 0 is fully transparent, so only the layout's own drawing shows and not the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d("LoadingDialog", "onDismiss() called with: " + "dialog = [" + dialog + "]");
        super.onDismiss(dialog);
    }
}
