/*
 * Binds a layout made of a root, a top bar, a WebView and one text button. A four-slot array is
 * filled from the inflated tree, the typed views go to WebViewBaseBinding, and the button label is
 * set from a string resource. A single lock-guarded dirty flag ties invalidateAll,
 * hasPendingBindings and executeBindings together. With no included layout, each pass touches only
 * the button.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class WebViewBinding extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are no includes. Slot 0 is the root, slot 1 is the tagged button, and slots 2 and
        // 3 come from the IDs below, four slots in all.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.webview, 2);
        VIEW_IDS.put(R.id.topBar, 3);
    }

    // views
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS
        ));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (R.id.topBar) becomes topBar and slot 2 (R.id.webview) becomes webView, in the
        // parameter order of WebViewBaseBinding.
        super(bindingComponent, root, 0
                , (TypefaceText) bindings[1]
                , (RelativeLayout) bindings[3]
                , (WebView) bindings[2]
        );
        // Only the two views found by tag have their tags cleared.
        this.overviewButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the bit that makes executeBindings write the button label.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable ID as set and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags under the lock, so an invalidate during the pass waits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After construction or invalidateAll this sees 0x1 and sets the label; otherwise the pass
        // does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.overviewButton, this.overviewButton.getResources().getString(R.string.RecipeOverView_Button));
        }
    }

}
