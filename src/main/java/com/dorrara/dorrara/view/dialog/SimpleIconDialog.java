/*
 * Icon dialog set up through chained setters that store an icon, a message and two button captions
 * with listeners. Nothing reaches the views until onCreate, which runs when the dialog is first
 * shown. There the layout is inflated, ButterKnife fills the view fields, the stored values are
 * pushed into the views and the listeners are attached. The setters must therefore be called
 * before show() to take effect.
 */
package com.dorrara.dorrara.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.DebouncedClickListener;

public class SimpleIconDialog extends BaseDialog {

    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirmButton;
    @BindView(R.id.tv_cancel)
    TextView tvCancelButton;

    /**
     * Held until populateViews runs. An iconRes left at 0 makes setBackgroundResource clear the
     * background.
     */
    private int iconRes;
    private String contentText, confirmText, cancelText;
    /**
     * A null listener leaves its button without a click handler; see bindClickListeners.
     */
    private ButtonClickListener confirmListener, cancelListener;

    public SimpleIconDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SimpleIconDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public SimpleIconDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public SimpleIconDialog setConfirmButton(String text, ButtonClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        return this;
    }

    public SimpleIconDialog setCancelButton(String text, ButtonClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_simple_icon);

        // Must follow setContentView so the bound ids exist in the dialog's views. populateViews
        // and bindClickListeners both read the bound fields, so they come after it.
        ButterKnife.bind(this);
        populateViews();
        bindClickListeners();
    }

    private void populateViews() {


        // The icon is set as the view background rather than its image source, so it is drawn
        // stretched to the view bounds.
        ivIcon.setBackgroundResource(iconRes);

        UiUtils.setTextOrHide(tvContent, contentText, false);
        UiUtils.setUpperTextOrHide(tvConfirmButton, confirmText, false);
        UiUtils.setUpperTextOrHide(tvCancelButton, cancelText, false);
    }

    private void bindClickListeners() {
        // A button gets a handler only if a listener was supplied. The handler passes this dialog
        // back, and closing it is left to the listener.
        if (confirmListener != null) {
            tvConfirmButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    confirmListener.onClick(SimpleIconDialog.this);
                }
            });
        }
        if (cancelListener != null) {
            tvCancelButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    cancelListener.onClick(SimpleIconDialog.this);
                }
            });
        }
    }

}
