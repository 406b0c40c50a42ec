/*
 * Binds a bookmark tip layout to the TutorialVideosBinding fields in the same way. Seven slots are
 * mapped, cast in parameter order and handed up, the five tagged views lose their tags, and a
 * first pass is queued. Passes set four texts from string resources via TextViewHelper when bit
 * 0x1 is set. No variables or observed fields exist, so after construction nothing but
 * invalidateAll sets that bit.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

/**
 * Same slots and theme styles as TutorialBookmarkBinding2, bound onto TutorialVideosBinding fields.
 */
public class TutorialBookmarkTipBinding extends TutorialVideosBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // blackShade and bookmarkTipView are located by id rather than by tag and are placed in
        // slots 5 and 6.
        sViewsWithIds.put(R.id.blackShade, 5);
        sViewsWithIds.put(R.id.bookmarkTipView, 6);
    }
    private long mDirtyFlags = -1L;

    public TutorialBookmarkTipBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6; a count below 7 would leave no room for the bookmark
        // tip view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TutorialBookmarkTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (TypefaceText) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (TypefaceText) bindings[1]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[4]
                , (android.widget.RelativeLayout) bindings[0]
                );
        // Tags are cleared only for the five views from slots 0 to 4.
        this.alertButton.setTag(null);
        this.skipButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first bind so the theme styles are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags hold 0x1, the test passes and the four texts are
        // written; a pass run with flags 0 leaves the views as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.alertButton, this.alertButton.getResources().getString(R.string.Tutorial_Alert_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipButton, this.skipButton.getResources().getString(R.string.Tutorial_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Tutorial_Alert_Title));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.messageText, this.messageText.getResources().getString(R.string.Tutorial_Alert_Message));
        }
    }
}
