/*
 * An image button that paints an optional line of text centered over its normal drawing, in a
 * fixed 16 sp size and the color given to setTextColor.
 */
package com.dorrara.core.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.DensityUtils;

/**
 * 文本按钮
 */
public class TextImageButton extends AppCompatImageButton {
    private final float textSize = 16F;
    private String text;
    private int textColor;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void clearText() {
        // Does not invalidate, so the text stays visible until the view next redraws.
        text = null;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both text and a nonzero color are set; 0 is the color field's
        // default.
        if (CommonUtils.isNullOrEmpty(text) || textColor == 0) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
        paint.setTextSize(DensityUtils.spToPx(getContext(), textSize));
        // Adding a quarter of the text size to the vertical center lowers the baseline so the
        // glyphs sit roughly centered on the button.
        canvas.drawText(text, (float) getWidth() / 2, (float) getHeight() / 2 + (DensityUtils.spToPx(getContext(), textSize) / 4f), paint);
    }
}
