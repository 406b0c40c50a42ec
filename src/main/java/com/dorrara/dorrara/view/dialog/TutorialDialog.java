/*
 * Shows a dialog on a translucent theme without a title bar, clears its window background, and
 * closes when any part of the layout's root container is tapped.
 */
package com.dorrara.dorrara.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.dorrara.dorrara.R;

/**
 * Transparent full-screen tip over the home screen pointing at the chronicle strip; a tap anywhere
 * closes it.
 */
public class TutorialDialog extends BaseDialog {

    public TutorialDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call below, or that call finds no
        // container.
        setContentView(R.layout.dialog_tutorial);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The whole container is the tap target, so a tap anywhere on the tip dismisses the
        // dialog.
        findViewById(R.id.tutorial_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
