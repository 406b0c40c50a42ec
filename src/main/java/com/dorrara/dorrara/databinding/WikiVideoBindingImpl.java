/*
 * Fills the WikiVideoBinding fields from a five-slot view array. Slot 0 is the root LinearLayout
 * and slot 1 the title, found by tag; slots 2 to 4 are the content area, thumbnail and
 * videoShadow, found by id. The constructor clears the root and title tags and calls
 * invalidateAll. The next executeBindings consumes bit 0 of mDirtyFlags and sets the title from
 * WikiDetail_Video_Title.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextBindingAdapter;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class WikiVideoBindingImpl extends WikiVideoBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mainVideoContent, 2);
        sViewsWithIds.put(R.id.youtubeThumbnail, 3);
        sViewsWithIds.put(R.id.videoShadow, 4);
    }

    public WikiVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WikiVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: content 2, title 1, root 0, videoShadow 4,
        // thumbnail 3; the root goes up to the parent's public container field.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (TypefaceText) bindings[1]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (YouTubeThumbnailView) bindings[3]
            );
        this.videoTitle.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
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

    /**
     * Any id is accepted and its value dropped, so no variable can trigger a rebind.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        synchronized(this) {
            // Reading and clearing in one locked step keeps an invalidateAll that arrives later
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingAdapter.setText((TextView) this.videoTitle, videoTitle.getResources().getString(R.string.WikiDetail_Video_Title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
