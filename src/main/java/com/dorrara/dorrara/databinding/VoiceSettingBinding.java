/*
 * Binds the voice settings layout with four slots and no included layouts. The root sits at slot 0
 * and the title text at slot 1 without an id, while the voice list and the content container are
 * found by id. Construction tags the root, clears the tags of the root and title, and marks the
 * binding dirty. The next rebind writes the title from a string resource and clears the flag.
 * Within this class only invalidateAll sets dirty bits, so it alone schedules new work.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class VoiceSettingBinding extends AbstractVoiceSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // rl_setting_unit_top_bar takes slot 3, which the constructor passes up as contentLayout,
        // and voicesList takes slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voicesList, 2);
        sViewsWithIds.put(R.id.rl_setting_unit_top_bar, 3);
    }

    private long mDirtyFlags = -1;

    public VoiceSettingBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private VoiceSettingBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root in slot 0 and the container in slot 3 share a type, so the base parameter order
        // alone decides which field each one fills.
        super(bindingComponent, view, 0
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (TypefaceText) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title uses Navigation_Title, the same resource the settings screen uses for its
        // title, and is written only after a full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
        }
    }
}
