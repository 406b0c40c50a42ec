/*
 * Collects popup settings through chained setters that return the concrete subclass. build then
 * inflates the layout into a PopupWindow, gives every clickable view in it a listener that calls
 * onViewClicked, and runs the subclass's onInit. show places the popup by gravity in the anchor's
 * window, while showAtAnchorView works out a position from the anchor's window location and the
 * numeric codes. A dim overlay is added to the activity's root view when shown and removed on
 * dismissal. The context and layout must be set and build called before show or findViewById,
 * since those use the popup and content view that build creates.
 */
package com.dorrara.core.util.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builds a popup from a layout and shows it next to an anchor view. Clickable views of the layout
 * report to onViewClicked. Anchor positions: vertical 0 center, 1 above, 2 below, 3 align top,
 * 4 align bottom; horizontal 0 center, 1 left, 2 right, 3 align left, 4 align right.
 */
public abstract class BaseViewBuilder<T extends BaseViewBuilder<T>> {

    private Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means the PopupWindow keeps its default animation.
     */
    private int animationStyle = -1;
    private boolean touchable = true;
    private boolean focusable;
    private boolean outsideTouchable;
    /**
     * Left at 0, no dimming is applied.
     */
    private float dimAmount;
    private View contentView;
    private PopupWindow popupWindow;
    private ColorDrawable dim;

    protected void setContext(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The cast holds as long as each subclass names itself as T.
        return (T) this;
    }

    public T setLayout(int layoutId) {
        this.layoutId = layoutId;
        return self();
    }

    public T setLayout(Context context, int layoutId) {
        setContext(context);
        return setLayout(layoutId);
    }

    public T setContentView(Context context, int layoutId) {
        return setLayout(context, layoutId);
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    public T setTouchable(boolean touchable) {
        this.touchable = touchable;
        return self();
    }

    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return self();
    }

    /** Whether a touch outside the popup dismisses it. */
    public T setOutside(boolean outside) {
        this.outsideTouchable = outside;
        return self();
    }

    /**
     * Cancelable maps only to dismissal by an outside touch.
     */
    public T setCancelable(boolean cancelable) {
        return setOutside(cancelable);
    }

    /** Darkens the screen behind the popup while it shows (0 = no dimming, 1 = black). */
    public T setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return self();
    }

    public T build() {
        // With no parent, the layout's own root size attributes are not applied; the width comes
        // from setWidth and the height wraps the content.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setTouchable(touchable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Any way the popup closes, including an outside touch, removes the dim.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // Clicks are bound on the inflated tree before onInit, so views added in onInit get no
        // listener, and a listener set there on a bound view replaces this one.
        bindClicks(contentView);
        onInit();
        return self();
    }

    private void bindClicks(View view) {
        // The recursion walks the whole tree, so nested clickable views each report themselves.
        if (view.isClickable()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v, self());
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClicks(group.getChildAt(i));
            }
        }
    }

    /**
     * contentView is null until build has run.
     */
    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Shows the popup in the anchor's window at the given gravity and offset. */
    public void show(View anchor, int gravity, int x, int y) {
        applyDim();
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    public void show(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        showAtAnchorView(anchor, verticalGravity, horizontalGravity, x, y);
    }

    public void showWithOffset(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        showAtAnchorView(anchor, verticalGravity, horizontalGravity, x, y);
    }

    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        // Measuring without limits gives the content's natural size, which is used to offset the
        // popup from the anchor.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A positive set width wins; WRAP_CONTENT or MATCH_PARENT, both negative, fall back to the
        // measured width.
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left = location[0] + x;
        int top = location[1] + y;
        // Example: anchor at y 100 with height 40 and popup height 60 gives top 40 above, 140
        // below, 100 aligned top, 80 aligned bottom and 90 centered; the horizontal codes work the
        // same way with x and widths.
        switch (verticalGravity) {
            case 1: top -= h; break;
            case 2: top += anchor.getHeight(); break;
            case 3: break;
            case 4: top += anchor.getHeight() - h; break;
            default: top += (anchor.getHeight() - h) / 2; break;
        }
        switch (horizontalGravity) {
            case 1: left -= w; break;
            case 2: left += anchor.getWidth(); break;
            case 3: break;
            case 4: left += anchor.getWidth() - w; break;
            default: left += (anchor.getWidth() - w) / 2; break;
        }
        applyDim();
        // left and top are window coordinates, and NO_GRAVITY puts the popup's top-left corner
        // there.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
    }

    private void applyDim() {
        // Returns early when there is no dimming or the context is not an Activity, and when a dim
        // is already shown, so a second show does not stack another layer.
        if (dimAmount <= 0 || !(context instanceof Activity) || dim != null) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, root.getWidth(), root.getHeight());
        // The 0 to 1 amount is scaled to alpha 0 to 255; 0.5 gives 127.
        dim.setAlpha((int) (255 * dimAmount));
        // The overlay draws above the root view, with bounds fixed at the root's size at this
        // moment.
        root.getOverlay().add(dim);
    }

    private void clearDim() {
        if (dim != null && context instanceof Activity) {
            ViewGroupOverlay overlay = ((ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView()).getOverlay();
            overlay.remove(dim);
        }
        // Clearing the field lets the next show dim again.
        dim = null;
    }

    protected abstract void onInit();

    /**
     * Receives the clicked view and this builder.
     */
    protected abstract void onViewClicked(View clickable, T userData);
}
