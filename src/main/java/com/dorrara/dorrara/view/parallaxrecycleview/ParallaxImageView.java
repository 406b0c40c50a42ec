package com.dorrara.dorrara.view.parallaxrecycleview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Cover image of a scrolling list row. The picture is scaled to fill the width plus some spare
 * height, and updateParallax shifts it within that spare height by the row's position in the
 * window, so it moves slower than the list.
 */
public class ParallaxImageView extends ImageView {

    /** Share of the view height the picture is taller than the view. */
    private static final float PARALLAX_RATIO = 0.3f;

    private float shift = 0.5f;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Call on every scroll of the parent list. */
    public void updateParallax() {
        View root = getRootView();
        if (root == null || root.getHeight() == 0) {
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        // 0 when the row enters at the bottom of the window, 1 when it leaves at the top.
        float travel = root.getHeight() + getHeight();
        shift = Math.max(0f, Math.min(1f, (root.getHeight() - location[1]) / travel));
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0 || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float targetHeight = height * (1 + PARALLAX_RATIO);
        float scale = Math.max((float) width / drawable.getIntrinsicWidth(),
                targetHeight / drawable.getIntrinsicHeight());
        float scaledWidth = drawable.getIntrinsicWidth() * scale;
        float scaledHeight = drawable.getIntrinsicHeight() * scale;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - scaledWidth) / 2f, -(scaledHeight - height) * shift);
        setImageMatrix(matrix);
    }
}
