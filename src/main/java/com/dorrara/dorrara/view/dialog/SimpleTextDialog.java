/*
 * Text dialog with an optional title, a message and up to three buttons, configured by chained
 * setters whose values stay in fields until onCreate. On first show, onCreate inflates the layout
 * and binds the views with ButterKnife. It then copies the stored strings into the views and
 * attaches listeners to the buttons that have one. Setter calls made after that do not change a
 * dialog already created.
 */
package com.dorrara.dorrara.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.DebouncedClickListener;

public class SimpleTextDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirmButton;
    @BindView(R.id.tv_cancel)
    TextView tvCancelButton;
    @BindView(R.id.tv_skip)
    TextView tvSkipButton;

    /**
     * Held until populateViews; a string left null is passed to the UiUtils helpers unchanged.
     */
    private String title, content, confirmText, cancelText, skipText;
    private ButtonClickListener confirmListener, cancelListener, skipListener;


    /**
     * Uses the platform's default dialog theme, unlike SimpleIconDialog, which takes a theme id.
     */
    public SimpleTextDialog(Context context) {
        super(context);
    }

    public SimpleTextDialog setTitleText(String text) {
        this.title = text;
        return this;
    }

    public SimpleTextDialog setContentText(String text) {
        this.content = text;
        return this;
    }

    public SimpleTextDialog setConfirmButton(String text, ButtonClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        return this;
    }

    public SimpleTextDialog setCancelButton(String text, ButtonClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added on the dialog's own window before the content is set, as in SimpleIconDialog.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_simple_text);

        // Binding has to come after setContentView because the ids are looked up in the inflated
        // layout. The two calls after it read the bound fields.
        ButterKnife.bind(this);
        populateViews();
        bindClickListeners();
    }

    private void populateViews() {
        UiUtils.setTextOrHide(tvTitle, title, false);
        UiUtils.setTextOrHide(tvContent, content, false);
        // Button captions go through the upper-text helper, while the title and content use the
        // plain one. The last argument is false for all five views.
        UiUtils.setUpperTextOrHide(tvConfirmButton, confirmText, false);
        UiUtils.setUpperTextOrHide(tvCancelButton, cancelText, false);
        UiUtils.setUpperTextOrHide(tvSkipButton, skipText, false);
    }

    private void bindClickListeners() {
        // Buttons without a listener get no click handler. Each handler hands back this dialog,
        // and dismissing it is up to the listener.
        if (confirmListener != null) {
            tvConfirmButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    confirmListener.onClick(SimpleTextDialog.this);
                }
            });
        }
        if (cancelListener != null) {
            tvCancelButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    cancelListener.onClick(SimpleTextDialog.this);
                }
            });
        }
        if (skipListener != null) {
            tvSkipButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    skipListener.onClick(SimpleTextDialog.this);
                }
            });
        }
    }
}
